/*
 * Clears the controller's busy flag, and then, only when its state is LockState.SAFE, applies the
 * safe state. The busy flag is cleared in both cases.
 */
package app.core;

public final class StateCheckTask implements Runnable {
   public final CameraController manager;

   public StateCheckTask(CameraController controller) {
      this.manager = controller;
   }

   /**
    * The extra argument is ignored.
    */
   public StateCheckTask(CameraController controller, OptionalArgs args) {
      this(controller);
   }

   @Override
   public void run() {
      CameraController.setBusy(this.manager, false);
      if (CameraController.getState(this.manager) == LockState.SAFE) {
         CameraController.applySafeState(this.manager);
      }
   }
}
