/*
 * Runnable that moves the owner's scan state along one step. From SCANNING it stops scanning,
 * notifies the callback and switches to WAITING. It then requests a preview at once if the current
 * target's delay is 0, or schedules an alarm after that many milliseconds. From WAITING it starts
 * scanning again. Any other state is left unchanged.
 */
package app.core;

public class ScanStateTask implements Runnable {
    public final ScanController2 owner;
    public final AlarmConstants request;

    public ScanStateTask(ScanController2 owner, AlarmConstants request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        if (ScanController2.getState(owner) == ScanState.SCANNING) {
            owner.stop();

            ScanController2.getCallback(owner).onScanStopped();

            // The state is set to WAITING before the next step, so that a later run of this task
            // takes the startScanning path.
            ScanController2.setState(owner, ScanState.WAITING);

            long delayMs = ScanController2.getCurrentTarget(owner).second;
            if (delayMs == 0L) {
                owner.requestPreview(request);
            } else {
                AlarmReceiver.scheduleAlarm(ScanController2.getContext(owner), delayMs);
            }

            return;
        }

        if (ScanController2.getState(owner) == ScanState.WAITING) {
            owner.startScanning();
        }
    }
}
