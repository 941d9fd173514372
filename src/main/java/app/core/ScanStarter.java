package app.core;

/**
 * Runs one scan window of the scan scheduler when its alarm goes off: restarts the scan, which
 * also schedules the next window, and tells the scan's callback that a new window started.
 */
public class ScanStarter implements Runnable {
    public final ScanScheduler scheduler;

    public ScanStarter(ScanScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        synchronized (this.scheduler) {
            if (this.scheduler.state == ScanState.INITIALIZED) {
                return;
            }
            this.scheduler.stop();
            this.scheduler.isReady();
        }
        this.scheduler.callback.onScanStarted();
    }
}
