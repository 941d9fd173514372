package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

/**
 * Receives the advertisements that the scan of the older platforms finds, and hands each, with its
 * parsed record and the time it came, to the scanner's listener.
 */
public class BleScanCallback4 implements BluetoothAdapter.LeScanCallback {
    public final BleScanner5 scanner;

    public BleScanCallback4(BleScanner5 scanner) {
        this.scanner = scanner;
    }

    public BleScanCallback4(BleScanner5 scanner, AccessTag tag) {
        this(scanner);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleScanner5.getListener$p(this.scanner).onDeviceFound(device, rssi, ScanRecord4.fromBytes(scanRecord),
                SystemClock.elapsedRealtime());
    }
}
