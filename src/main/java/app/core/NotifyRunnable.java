/*
 * Runnable that, when run, passes its stored beacon to the batcher's addDevice with 1 as the first
 * argument.
 */
package app.core;

public class NotifyRunnable implements Runnable {
    public final BleScanCallback callback;
    public final ScanBatcher batcher;
    public final BeaconData beacon;

    public NotifyRunnable(BleScanCallback bleScanCallback, ScanBatcher scanBatcher, BeaconData beaconData) {
        this.callback = bleScanCallback;
        this.batcher = scanBatcher;
        this.beacon = beaconData;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.batcher.addDevice(1, this.beacon);
    }
}
