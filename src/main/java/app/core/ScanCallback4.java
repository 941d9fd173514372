/*
 * Callbacks for a Bluetooth scan; by default a found device is routed to onScanResult, which does
 * nothing unless overridden, while start and failure must be implemented.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback4 {
    default void onDeviceFound(BluetoothDevice device, int rssi, ScanRecord4 scanRecord, long timestamp) {
        onScanResult(device, rssi, scanRecord, timestamp);
    }

    default void onScanResult(BluetoothDevice device, int rssi, ScanRecord4 scanRecord, long timestamp) {
    }

    void onScanStarted();
    void onScanFailed(int code);

    default void onScanStopped() {
    }
}
