/*
 * Forwards scanner callbacks. Found devices and scan starts are wrapped in tasks and posted to the
 * work queue obtained from the BeaconService, while scan failures go straight to the delegate on
 * the calling thread.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

/**
 * Posts scan callbacks to the service's work queue.
 */
public class ScanCallbackRelay implements ScanCallback4 {

    public final BeaconService handler;
    public final ScanCallback4 delegate;
    public ScanCallbackRelay(BeaconService handler, ScanCallback4 delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, ScanRecord4 scanRecord, long timestamp) {
        // The task carries this relay along with the device, signal strength, record and
        // timestamp.
        BeaconService.getWorkQueue(handler).post(new BluetoothDeviceTask(this, device, rssi, scanRecord, timestamp));
    }

    @Override
    public void onScanStarted() {
        BeaconService.getWorkQueue(handler).post(new FlushTask(this));
    }

    @Override
    public void onScanFailed(int errorCode) {
        delegate.onScanFailed(errorCode);
    }
}
