/*
 * Listener that passes each ErrorResult3 event straight to a FirmwareUpdateTask's handleResult;
 * its base is built with null.
 */
package app.core;

public final class ForwardingListener extends BaseListener {

   public final FirmwareUpdateTask delegate;

   public ForwardingListener(FirmwareUpdateTask delegate) {
      super(null);
      this.delegate = delegate;
   }

   public final void onEvent(ErrorResult3 event) {
      this.delegate.handleResult(event);
   }

}
