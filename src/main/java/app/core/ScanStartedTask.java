package app.core;

/**
 * Runs on the device scanner's thread when a new scan cycle starts: hands the devices found so far
 * to the scanner's listener.
 */
public class ScanStartedTask implements Runnable {
    public final BeaconScanCallback callback;

    public ScanStartedTask(BeaconScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BeaconScanner2.dispatchBeacons(this.callback.scanner);
    }
}
