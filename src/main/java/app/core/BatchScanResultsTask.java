package app.core;

import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Converts a batch of scan results and hands it, on the scan's thread, to the scan that the
 * forwarder serves.
 */
public class BatchScanResultsTask implements Runnable {
    public final BleScanForwarder owner;
    public final List<ScanResult> results;

    public BatchScanResultsTask(BleScanForwarder owner, List<ScanResult> results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        List<BeaconData> data = ((BleScanner3) BeaconScanner.getInstance()).toScanResults(this.results);
        this.owner.scanner.reportDevices(data);
    }
}
