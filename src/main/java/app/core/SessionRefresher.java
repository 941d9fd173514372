/*
 * Runnable that does nothing unless the controller reports ready; then it registers the pair with
 * the controller's delegate, attaches the current session id, sets the range from the session tag
 * and calls finish, in that order.
 */
package app.core;

public final class SessionRefresher implements Runnable {
   public final CameraController controller;
   public final IntPair2 pair;

   public SessionRefresher(CameraController controller, IntPair2 pair) {
      this.controller = controller;
      this.pair = pair;
   }

   @Override
    public void run() {
      if(CameraController.isReady(this.controller)) {
         CameraController.getDelegate(this.controller).register(this.pair);
         CameraController.getDelegate(this.controller).attach(this.controller.sessionId());
         CameraController.getDelegate(this.controller).setRange(this.controller.sessionTag());
         this.controller.finish();
      }

   }
}
