package app.core;

/**
 * Runs on the beacon service's work queue when Bluetooth was turned on: scanning starts again for
 * the clients that wait for it.
 */
public class EnabledStateTask implements Runnable {
    public final ActionReceiver target;

    public EnabledStateTask(ActionReceiver receiver) {
        this.target = receiver;
    }

    @Override
    public void run() {
        BeaconService.startScanningForService(this.target.owner);
    }
}
