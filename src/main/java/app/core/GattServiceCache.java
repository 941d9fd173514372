/*
 * Caches two GATT characteristics by UUID. cacheServices, or update, finds services whose UUID
 * equals uuid19 and stores their uuid20 and uuid21 characteristics, and each change notification
 * overwrites the entry for its UUID. The read and write getters look them up.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattServiceCache extends CharacteristicCallback {
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    public void cacheServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            if (ServiceUuids.uuid19.equals(service.getUuid()))
            {
                // getCharacteristic returns null when absent, and HashMap keeps null values, so
                // the key still counts.
                characteristics.put(ServiceUuids.uuid20, service.getCharacteristic(ServiceUuids.uuid20));
                characteristics.put(ServiceUuids.uuid21, service.getCharacteristic(ServiceUuids.uuid21));
            }

        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        characteristics.put(characteristic.getUuid(), characteristic);
    }

    public void update(List<BluetoothGattService> services) {
        cacheServices(services);
    }

    public boolean hasBothCharacteristics() {
        // Counts keys, not non-null values; a notification for any other UUID adds a third key and
        // makes this false.
        return characteristics.size() == 2;
    }

    public boolean isFresh() {
        return hasBothCharacteristics();
    }

    public BluetoothGattCharacteristic getReadCharacteristic() {
        return characteristics.get(ServiceUuids.uuid20);
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return characteristics.get(ServiceUuids.uuid21);
    }
}
