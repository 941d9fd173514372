/*
 * Runnable that, when run, calls onScanStarted on the relay's delegate.
 */
package app.core;

public class FlushTask implements Runnable {
   public final ScanCallbackRelay target;

   public FlushTask(ScanCallbackRelay relay) {
      this.target = relay;
   }

   @Override
   public void run() {
      this.target.delegate.onScanStarted();
   }
}
