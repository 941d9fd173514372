package app.core;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback4 {
    void onDeviceFound(BluetoothDevice device, int rssi, ScanRecord4 scanRecord, long timestamp);
    void onScanStarted();
    void onScanFailed(int code);
}
