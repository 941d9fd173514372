/*
 * Sweeps a ScanBatcher's device map under the owner's lock, removes each entry whose timestamp is
 * older than the expiry window and posts a CommandRunnable for it, then reposts itself after the
 * check interval only while entries remain.
 */
package app.core;

import android.os.SystemClock;

import java.util.Iterator;

public class ExpiryChecker implements Runnable {
    public final ScanBatcher owner;

    public ExpiryChecker(ScanBatcher scanBatcher) {
        this.owner = scanBatcher;
    }

    @Override
    public void run() {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        synchronized (ScanBatcher.getLock(this.owner)) {
            Iterator it = ScanBatcher.getDevices(this.owner).values().iterator();
            while (it.hasNext()) {
                BeaconData beaconData = (BeaconData) it.next();
                // Example: with now at 10e9 ns and expiry at 5e9, a timestamp of 4e9 is removed
                // and one of 6e9 is kept.
                if (beaconData.getTimestamp() < elapsedRealtimeNanos - this.owner.settings.getExpiryNanos()) {
                    it.remove();
                    this.owner.handler.post(new CommandRunnable(this, beaconData));
                }
            }
            if (!ScanBatcher.getDevices(this.owner).isEmpty()) {
                this.owner.handler.postDelayed(this, this.owner.settings.getCheckIntervalMillis());
            }
        }
    }
}
