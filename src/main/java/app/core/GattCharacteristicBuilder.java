/*
 * Fluent builder that collects the settings for a GATT characteristic property: a callback,
 * service and characteristic UUID strings, an optional BluetoothGattCharacteristic, a noResponse
 * flag and a value converter. It passes them to a GattCharacteristicProperty in the order that
 * constructor takes. Each setter returns the same builder so calls chain. Nothing is required or
 * checked, so unset references reach the constructor as null and noResponse as false.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicBuilder<T> {
    public GattConnection2 callback;
    public BluetoothGattCharacteristic characteristic;
    public String characteristicUuid;
    public boolean noResponse;
    public String serviceUuid;
    public Codec3<T> converter;

    public GattCharacteristicBuilder<T> withCallback(GattConnection2 callback) {
        this.callback = callback;
        return this;
    }

    public GattCharacteristicBuilder<T> withServiceUuid(String uuid) {
        this.serviceUuid = uuid;
        return this;
    }

    public GattCharacteristicBuilder<T> withNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
        return this;
    }

    public GattCharacteristicBuilder<T> withCharacteristicUuid(String uuid) {
        this.characteristicUuid = uuid;
        return this;
    }

    public GattCharacteristicBuilder<T> withCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        return this;
    }

    public GattCharacteristicBuilder<T> withConverter(Codec3<T> converter) {
        this.converter = converter;
        return this;
    }

    /**
     * Each call builds a new property from the current field values, so a builder can be reused,
     * and the built properties share the same callback and converter objects.
     */
    public GattCharacteristicProperty<T> build() {
        return new GattCharacteristicProperty<>(
                this.callback,
                this.serviceUuid,
                this.noResponse,
                this.characteristicUuid,
                this.characteristic,
                this.converter);
    }
}
