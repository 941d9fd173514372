/*
 * Callbacks for a GATT connection: each method receives the GattConnection2, and the per-attribute
 * ones also get a Holder3 of the caller's type T plus read data or raw value bytes. isNotifying
 * and onServicesDiscovered return booleans to their caller.
 */
package app.core;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface GattCallbacks<T> {

    void onConnected(GattConnection2 connection2);

    void onCharacteristicRead(GattConnection2 connection2, Holder3<T> characteristicHolder, MessageListener readData);

    void onCharacteristicWrite(GattConnection2 connection2, Holder3<T> characteristicHolder);

    boolean isNotifying(Holder3<T> characteristicHolder);

    boolean onServicesDiscovered(GattConnection2 connection2, List<BluetoothGattService> onServicesDiscovered);

    void onDescriptorRead(GattConnection2 connection2, Holder3<T> descriptorHolder, MessageListener readData);

    void onValueChanged(GattConnection2 connection2, Holder3<T> characteristicHolder, byte[] valueData, Lifecycle2 holder);
}
