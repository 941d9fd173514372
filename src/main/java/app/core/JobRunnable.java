/*
 * Wraps a ServiceController so that running this on any thread calls ServiceController.runJob on
 * it.
 */
package app.core;

public class JobRunnable implements Runnable {
   public final ServiceController job;
   @Override
   public void run() {
      ServiceController.runJob(this.job);
   }
   public JobRunnable(ServiceController job) {
      this.job = job;
   }
}
