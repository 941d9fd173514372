/*
 * Receives each Bluetooth LE scan result, packs the device, parsed advertisement record, signal
 * strength and a timestamp into one BeaconData, and posts a NotifyRunnable carrying it to the
 * handler of every ScanBatcher in the scanner's map.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import java.util.Collection;

public class BleScanCallback implements BluetoothAdapter.LeScanCallback {

    public final BleScanner4 registry;

    public BleScanCallback(BleScanner4 browser) {
        this.registry = browser;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // SystemClock.elapsedRealtimeNanos keeps counting through deep sleep and ignores
        // wall-clock changes, so timestamps from different results can be compared.
        BeaconData msg = new BeaconData(bluetoothDevice, ScanRecord4.parseFromBytes(scanRecord), rssi, SystemClock.elapsedRealtimeNanos());

        // Iterates while holding the map's lock, so other code that locks the same map cannot
        // change it mid-loop; posting moves the work onto each batcher's own handler thread.
        synchronized (BleScanner4.getBatchers(registry)) {
            for (ScanBatcher bundle : (Collection<ScanBatcher>) BleScanner4.getBatchers(registry).values()) {
                bundle.handler.post(new NotifyRunnable(this, bundle, msg));
            }
        }
    }
}
