/*
 * Runnable that, when the device has a default Bluetooth adapter and the scanner's duration and
 * period are both positive, stops the LE scan registered with the scanner's callback and then
 * schedules the scanner's stop runnable on its handler after the scan duration.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;

public class BleScanStopper implements Runnable {
    public final BleScanner4 scanner;

    public BleScanStopper(BleScanner4 bleScanner4) {
        this.scanner = bleScanner4;
    }

    @Override
    public void run() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or a duration or period of zero or less, run does nothing and schedules
        // nothing.
        if (adapter != null && BleScanner4.getScanDuration(this.scanner) > 0 && BleScanner4.getScanPeriod(this.scanner) > 0) {
            adapter.stopLeScan(BleScanner4.getScanCallback(this.scanner));
            BleScanner4.getHandler(this.scanner).postDelayed(BleScanner4.getStopRunnable(this.scanner), BleScanner4.getScanDuration(this.scanner));
        }
    }
}
