package app.core;

import android.bluetooth.le.ScanResult;

/**
 * Converts a scan result and delivers the converted beacon data,
 * together with the callback type, back to the owning forwarder.
 */
public class ScanResultTask implements Runnable {
    public final BleScanForwarder owner;
    public final ScanResult result;
    public final int callbackType;

    public ScanResultTask(BleScanForwarder owner, ScanResult result, int callbackType) {
        this.owner = owner;
        this.result = result;
        this.callbackType = callbackType;
    }

    @Override
    public void run() {
        BeaconData data =
            ((BleScanner3) BeaconScanner.getInstance()).toScanResult(this.result);
        owner.scanner.addDevice(callbackType, data);
    }
}
