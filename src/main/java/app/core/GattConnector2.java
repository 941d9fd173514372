/*
 * Resolves a Bluetooth device once, at construction, from the address supplied by
 * AddressNormalizer, and opens GATT connections to that device on request.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public class GattConnector2 {
    public final BluetoothDevice device;

    public GattConnector2(Context context, AddressNormalizer normalizer) {
        device = resolveDevice(context, normalizer);
    }

    public BluetoothGatt connect(Context c, boolean autoConnect, BluetoothGattCallback callback) {
        BluetoothGatt gatt;
        // On API 23 and later the connection is pinned to the low-energy transport; older releases
        // lack that overload, so the three-argument call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(c, autoConnect, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(c, autoConnect, callback);
        }
        return gatt;
    }


    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed address, so a bad address
     * makes the constructor fail.
     */
    private BluetoothDevice resolveDevice(Context context, AddressNormalizer normalizer) {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(NameDecoder.decode("", (short) (KeyProviderI.nextValue() ^ 0xffff8437)));
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return  bluetoothAdapter.getRemoteDevice(normalizer.getAddress());
    }
}
