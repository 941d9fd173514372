/*
 * Runnable that, when run, calls onScanStarted on the owning BeaconService's scanCallback.
 */
package app.core;

public class CloseTask implements Runnable {
   public final BeaconService owner;

   public CloseTask(BeaconService service) {
      this.owner = service;
   }

   @Override
   public void run() {
      this.owner.scanCallback.onScanStarted();
   }
}
