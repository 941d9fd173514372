/*
 * Keeps a map from UUID to GATT characteristic. The map is filled from discovered services,
 * refreshed on change notifications, and read by UUID lookups.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattCharacteristicCache extends CharacteristicCallback {
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    /**
     * Only services whose UUID equals ServiceUuids.uuid26 contribute, and from each one only three
     * fixed characteristics are stored. A later matching service overwrites earlier entries. A
     * characteristic missing from the service is stored as a null value.
     */
    public void cacheServices(List<BluetoothGattService> services) {
        for (BluetoothGattService bluetoothGattService : services) {
            if (ServiceUuids.uuid26.equals(bluetoothGattService.getUuid())) {
                this.characteristics.put(ServiceUuids.uuid27, bluetoothGattService.getCharacteristic(ServiceUuids.uuid27));
                this.characteristics.put(ServiceUuids.uuid28, bluetoothGattService.getCharacteristic(ServiceUuids.uuid28));
                this.characteristics.put(ServiceUuids.uuid29, bluetoothGattService.getCharacteristic(ServiceUuids.uuid29));
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Replaces any entry with the same UUID, so lookups return the most recently reported
        // characteristic object.
        this.characteristics.put(characteristic.getUuid(), characteristic);
    }

    /**
     * Returns null for an unknown UUID, and also for a UUID stored with a null value.
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        return this.characteristics.get(uuid);
    }

    public BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        return getCharacteristic(uuid);
    }
}
