/*
 * Keeps a map from UUID to GATT characteristic that is filled from a discovered service list and
 * updated by change callbacks. cacheServices stores the characteristics keyed uuid18 and uuid17
 * from each service whose UUID equals ServiceUuids.uuid16. onCharacteristicChanged replaces or
 * adds entries by their own UUID. The readers decode the uuid17 (primary) and uuid18 (secondary)
 * values as zero-terminated strings. setServices, hasServices, getVersion, getPath, isSecure,
 * getPrimaryId and getCharacteristics only delegate to other methods here.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BleCharacteristicMap extends CharacteristicCallback {
    /**
     * Shared by cacheServices and onCharacteristicChanged; a value may be null when a matching
     * service lacked that characteristic.
     */
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    /**
     * Only include relevant services and pull out our characteristics
     * @param originalServices original service list to filter
     */
    public void cacheServices(List<BluetoothGattService> originalServices) {
        // If several services match, the later one overwrites the entries stored for the earlier
        // one.
        for (BluetoothGattService service : originalServices) {
            if (ServiceUuids.uuid16.equals(service.getUuid())) {
                // BluetoothGattService.getCharacteristic returns null for an absent UUID, and that
                // null is stored under the key anyway.
                characteristics.put(ServiceUuids.uuid18, service.getCharacteristic(ServiceUuids.uuid18));
                characteristics.put(ServiceUuids.uuid17, service.getCharacteristic(ServiceUuids.uuid17));
            }
        }
    }

    public void setServices(List<BluetoothGattService> originalServices) {
        cacheServices(originalServices);
    }

    public boolean hasBothCharacteristics() {
        // Counts keys, not non-null values, so two keys mapped to null still give true, and any
        // extra UUID added by onCharacteristicChanged changes the count.
        return characteristics.size() == 2;
    }

    public boolean hasServices() {
        return hasBothCharacteristics();
    }

    public String getPrimaryString() {
        if (hasValue(getPrimaryCharacteristic())) {
            return bytesToString(getPrimaryCharacteristic().getValue());
        }
        return null;
    }

    public String getVersion() {
        return getPrimaryString();
    }

    public String getPath() {
        return getPrimaryString();
    }

    public String getSecondaryString() {
        if (hasValue(getSecondaryCharacteristic())) {
            return bytesToString(getSecondaryCharacteristic().getValue());
        }
        return null;
    }

    public boolean hasPrimaryPrefixB() {
        // getPrimaryString runs twice here, so the byte value is decoded twice.
        return getPrimaryString() != null && getPrimaryString().charAt(0) == 'B';
    }

    public boolean isSecure() {
        return hasPrimaryPrefixB();
    }

    /**
     * Caches the given characteristic under its UUID.
     * @param characteristic characteristic to store
     */
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // A later notification for the same UUID replaces the stored instance.
        this.characteristics.put(characteristic.getUuid(), characteristic);
    }

    public BluetoothGattCharacteristic getPrimaryCharacteristic() {
        return characteristics.get(ServiceUuids.uuid17);
    }

    public BluetoothGattCharacteristic getPrimaryId() {
        return getPrimaryCharacteristic();
    }

    public BluetoothGattCharacteristic getSecondaryCharacteristic() {
        return characteristics.get(ServiceUuids.uuid18);
    }

    /**
     * Get a non-null list of all the characteristics that are actually assigned.
     * @return a list free of null items.
     */
    public Collection<BluetoothGattCharacteristic> getAllCharacteristics() {
        List<BluetoothGattCharacteristic> list = new ArrayList<>(characteristics.values());
        // Removes every null value, such as those stored by cacheServices for missing
        // characteristics.
        list.removeAll(Collections.singleton(null));
        return list;
    }

    public Collection<BluetoothGattCharacteristic> getCharacteristics() {
        return getAllCharacteristics();
    }

    public static String bytesToString(byte[] bytes) {
        // Counts bytes up to the first zero, or to the end when there is none; for {65, 66, 0, 67}
        // this stops at 2.
        int stringSize = 0;
        while (stringSize < bytes.length && bytes[stringSize] != 0) stringSize++;
        if (stringSize == bytes.length - 1 && bytes[stringSize] != 0) {
            return Utils2.decodeOffset("", (short)(RandomState.getSeed() ^ 6538));
        }

        // Copies only the counted prefix, so {65, 66, 0, 67} yields the bytes of "AB" and an empty
        // array yields an empty string.
        byte[] stringBytes = new byte[stringSize];
        for (int i = 0; i != stringSize; i++) {
            stringBytes[i] = bytes[i];
        }

        // Uses the platform default charset.
        return new String(stringBytes);
    }

}
