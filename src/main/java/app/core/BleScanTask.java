/*
 * Starts a Bluetooth LE scan with the scanner's callback and posts the scanner's stop task to its
 * handler to run after the scan interval.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;

public class BleScanTask implements Runnable {

    public final BleScanner4 scanner;

    public BleScanTask(BleScanner4 bleScanner4) {
        this.scanner = bleScanner4;
    }

    @Override
    public void run() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter, or a non-positive window or interval, no scan is started and no
        // stop is scheduled.
        if (adapter == null
                || BleScanner4.getScanWindow(this.scanner) <= 0L
                || BleScanner4.getScanInterval(this.scanner) <= 0L) {
            return;
        }
        adapter.startLeScan(BleScanner4.getCallback(this.scanner));
        BleScanner4.getHandler(this.scanner).postDelayed(BleScanner4.getStopTask(this.scanner), BleScanner4.getScanInterval(this.scanner));
    }
}
