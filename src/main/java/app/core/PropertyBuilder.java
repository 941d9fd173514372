package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/** Builds a {@link GattCharacteristicProperty} from its parts, one at a time. */
public class PropertyBuilder<T> {
    public GattConnection2 connection;
    public String uuid;
    public boolean relaxed;
    public String descriptorValue;
    public BluetoothGattCharacteristic characteristic;
    public Codec3<T> converter;

    public PropertyBuilder<T> withCallback(GattConnection2 connection) {
        this.connection = connection;
        return this;
    }

    public PropertyBuilder<T> withServiceUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public PropertyBuilder<T> withNoResponse(boolean relaxed) {
        this.relaxed = relaxed;
        return this;
    }

    public PropertyBuilder<T> withCharacteristicUuid(String descriptorValue) {
        this.descriptorValue = descriptorValue;
        return this;
    }

    public PropertyBuilder<T> withCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        return this;
    }

    public PropertyBuilder<T> withConverter(Codec3<T> converter) {
        this.converter = converter;
        return this;
    }

    public GattCharacteristicProperty<T> build() {
        return new GattCharacteristicProperty<>(this.connection, this.uuid, this.relaxed, this.descriptorValue, this.characteristic, this.converter);
    }
}
