/*
 * Caches GATT characteristics by UUID. A service list is scanned for services with uuid22 and
 * their three characteristics are stored, change callbacks overwrite entries, and completeness is
 * judged by the map holding three keys.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CharacteristicCache extends CharacteristicCallback {
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Stores the characteristic under its own UUID, replacing any earlier entry with that key;
        // a UUID other than the three looked up below adds a further key.
        this.characteristics.put(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic);
    }

    public void collectCharacteristics(List<BluetoothGattService> list) {
        for (BluetoothGattService bluetoothGattService : list) {
            // Every matching service writes the same three keys, so duplicate services overwrite
            // entries rather than add them.
            if (ServiceUuids.uuid22.equals(bluetoothGattService.getUuid())) {
                // BluetoothGattService.getCharacteristic returns null when the service lacks that
                // UUID; the null is still stored, and the key counts toward the size.
                this.characteristics.put(ServiceUuids.uuid23, bluetoothGattService.getCharacteristic(ServiceUuids.uuid23));
                this.characteristics.put(ServiceUuids.uuid24, bluetoothGattService.getCharacteristic(ServiceUuids.uuid24));
                this.characteristics.put(ServiceUuids.uuid25, bluetoothGattService.getCharacteristic(ServiceUuids.uuid25));
            }
        }
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        return this.characteristics.get(uuid);
    }

    public void schedule(List<BluetoothGattService> list) {
        collectCharacteristics(list);
    }

    public boolean hasAllCharacteristics() {
        // Counts keys, not non-null values or particular UUIDs: any three entries, null ones
        // included, give true.
        return this.characteristics.size() == 3;
    }

    public boolean isExpired() {
        return hasAllCharacteristics();
    }
}
