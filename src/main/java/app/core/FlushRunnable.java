package app.core;

/**
 * Reports the results that a batching scan has collected, and comes back after the report delay
 * until the scan stops.
 */
public class FlushRunnable implements Runnable {
    public final ScanBatcher owner;

    public FlushRunnable(ScanBatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!ScanBatcher.isStopped(this.owner)) {
            this.owner.flush();
            this.owner.handler.postDelayed(this, this.owner.settings.getReportDelay());
        }
    }
}
