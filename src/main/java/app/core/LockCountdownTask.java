/*
 * A Runnable that hands a fixed remaining-seconds value to ForegroundService's countdown update.
 */
package app.core;

import com.zebra.backsafe.android.service.ForegroundService;

public class LockCountdownTask implements Runnable {
    public final ForegroundService service;
    public final int remainingSeconds;

    public LockCountdownTask(ForegroundService service, int remainingSeconds) {
        this.service = service;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run() {
        // The method is static, so the stored service instance plays no part in the call.
        ForegroundService.updateLockActivityCountDown(remainingSeconds);
    }
}
