/*
 * Caches GATT characteristics keyed by UUID after service discovery and keeps them current as
 * change callbacks arrive. discoverCharacteristics fills the map from the matching service. It
 * also appends a second characteristic with the uuid07 UUID to that service and seeds it with two
 * 0xFF bytes. readCounter and getCharacteristics read from the same map, so they only see entries
 * once discovery or a change callback has stored them. The static helpers convert and reverse raw
 * byte arrays.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CharacteristicCache2 extends CharacteristicCallback {
    /**
     * Stays null until discovery finds a uuid07 characteristic in the matching service.
     */
    public BluetoothGattCharacteristic extraCharacteristic;
    /**
     * Values can be null, because the service's getCharacteristic returns null for an absent UUID
     * and that null is stored as is.
     */
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    public void discoverCharacteristics(List<BluetoothGattService> list) {
        for (BluetoothGattService bluetoothGattService : list) {
            // Only services with uuid01 are read; if several match, later ones overwrite the same
            // keys and each adds another extra characteristic.
            if (ServiceUuids.uuid01.equals(bluetoothGattService.getUuid())) {
                this.characteristics.put(ServiceUuids.uuid02, bluetoothGattService.getCharacteristic(ServiceUuids.uuid02));
                this.characteristics.put(ServiceUuids.uuid03, bluetoothGattService.getCharacteristic(ServiceUuids.uuid03));
                this.characteristics.put(ServiceUuids.uuid04, bluetoothGattService.getCharacteristic(ServiceUuids.uuid04));
                this.characteristics.put(ServiceUuids.uuid05, bluetoothGattService.getCharacteristic(ServiceUuids.uuid05));
                this.characteristics.put(ServiceUuids.uuid06, bluetoothGattService.getCharacteristic(ServiceUuids.uuid06));
                this.characteristics.put(ServiceUuids.uuid08, bluetoothGattService.getCharacteristic(ServiceUuids.uuid08));
                this.characteristics.put(ServiceUuids.uuid07, bluetoothGattService.getCharacteristic(ServiceUuids.uuid07));
                this.characteristics.put(ServiceUuids.uuid14, bluetoothGattService.getCharacteristic(ServiceUuids.uuid14));
                this.characteristics.put(ServiceUuids.uuid15, bluetoothGattService.getCharacteristic(ServiceUuids.uuid15));
                this.characteristics.put(ServiceUuids.uuid09, bluetoothGattService.getCharacteristic(ServiceUuids.uuid09));
                this.characteristics.put(ServiceUuids.uuid10, bluetoothGattService.getCharacteristic(ServiceUuids.uuid10));
                this.characteristics.put(ServiceUuids.uuid11, bluetoothGattService.getCharacteristic(ServiceUuids.uuid11));
                this.characteristics.put(ServiceUuids.uuid12, bluetoothGattService.getCharacteristic(ServiceUuids.uuid12));
                this.characteristics.put(ServiceUuids.uuid13, bluetoothGattService.getCharacteristic(ServiceUuids.uuid13));
                this.characteristics.put(ServiceUuids.uuid30, bluetoothGattService.getCharacteristic(ServiceUuids.uuid30));
                // Reads back through the map, so this is the entry just stored for uuid07, or null
                // if the service lacks it.
                BluetoothGattCharacteristic characteristic = getCharacteristic(ServiceUuids.uuid07);
                if (characteristic != null) {
                    // Copies only the UUID, properties and permissions, not the value or
                    // descriptors; the new object is then appended to the same service as the
                    // original.
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = new BluetoothGattCharacteristic(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions());
                    this.extraCharacteristic = bluetoothGattCharacteristic;
                    characteristic.getService().addCharacteristic(this.extraCharacteristic);
                    // Two bytes of -1, which read as 0xFF 0xFF unsigned.
                    this.extraCharacteristic.setValue(new byte[]{-1, -1});
                }
            }
        }
    }

    public void count(List<BluetoothGattService> list) {
        discoverCharacteristics(list);
    }

    public Integer readCounter() {
        BluetoothGattCharacteristic characteristic = this.characteristics.get(ServiceUuids.uuid06);
        // Example: a stored value of {-56, 3} gives 200, since only the first byte is read and it
        // is masked to 0..255; null is returned instead when hasValue rejects the characteristic.
        return hasValue(characteristic) ? Integer.valueOf(firstByteUnsigned(characteristic.getValue())) : null;
    }

    public BluetoothGattCharacteristic getExtraCharacteristic() {
        return this.extraCharacteristic;
    }

    @Override // app.core.CharacteristicCallback
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Replaces the cached entry for that UUID with the notified object, and also adds UUIDs
        // that discovery never stored.
        this.characteristics.put(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic);
    }

    public Collection<BluetoothGattCharacteristic> getCharacteristics() {
        // Works on a copy, so the removals below leave the map untouched.
        ArrayList arrayList = new ArrayList(this.characteristics.values());
        // Removes every null entry left by characteristics that were absent from the service.
        arrayList.removeAll(Collections.singleton(null));
        // Drops the uuid30 entry from the result; if it was absent or null, nothing more is
        // removed because the nulls are already gone.
        arrayList.remove(this.characteristics.get(ServiceUuids.uuid30));
        return arrayList;
    }

    public Collection<BluetoothGattCharacteristic> getExtraCharacteristics() {
        return getCharacteristics();
    }

    public static int firstByteUnsigned(byte[] bArr) {
        // Throws on an empty array, because index 0 is read without a length check.
        return unsignedByte(bArr[0]);
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        return this.characteristics.get(uuid);
    }

    public static byte[] reversedCopy(byte[] bArr) {
        // Copying first leaves the caller's array unchanged.
        byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
        return reverseRange(copyOf, 0, copyOf.length);
    }

    /**
     * i is the start index and i2 the count, not an end index; the range is reversed in place and
     * the same array is returned. Example: {1,2,3,4} with i=1 and i2=2 swaps positions 1 and 2,
     * giving {1,3,2,4}.
     */
    public static byte[] reverseRange(byte[] bArr, int i, int i2) {
        // Last index of the range; with i2 of 0 or 1 the loop never runs.
        int i3 = (i + i2) + -1;
        while (i3 > i) {
            byte b = bArr[i3];
            bArr[i3] = bArr[i];
            bArr[i] = b;
            i3--;
            i++;
        }
        return bArr;
    }

    public static int unsignedByte(byte b) {
        // Masks off sign extension, so -1 becomes 255 and -128 becomes 128.
        return b & 255;
    }
}
