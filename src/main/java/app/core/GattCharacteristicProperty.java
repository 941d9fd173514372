/*
 * Wraps one Bluetooth GATT characteristic as a typed value, using a Codec3 to turn its bytes into
 * T and back. Reads, writes and notification changes go through the GattConnection2, wrapped in
 * callback adapters. Access is gated by a version comparison: parsedUuid, taken from uuid, must
 * not be greater than the version in descriptorValue, unless the relaxed flag lifts the prefix
 * exclusion. A characteristic must also be present, and for reads it must already hold a value.
 * Each instance is immutable, and toBuilder copies every field into a PropertyBuilder.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicProperty<T> implements ValueHolder4<T> {
    public final BluetoothGattCharacteristic characteristic;
    public final GattConnection2 connection;
    public final Codec3<T> converter;
    public final String descriptorValue;
    /**
     * Parsed once in the constructor from uuid minus its first character, then compared on every
     * readability and writability check.
     */
    public final Version2 parsedUuid;
    /**
     * When true, descriptorValue is accepted by both gate checks even if it starts with the
     * excluded prefix.
     */
    public final boolean relaxed;
    public final String uuid;

    public GattCharacteristicProperty(GattConnection2 connection2, String uuid, boolean relaxed, String descriptorValue, BluetoothGattCharacteristic characteristic, Codec3<T> codec) {
        // checkNotNull returns its argument, so a null connection fails here before any field is
        // assigned.
        this.connection = Preconditions6.checkNotNull(connection2, Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 7205)));
        short shift = (short) (MaskSource.mask() ^ -20540);
        // decode the embedded text one code point at a time
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[i] = mapper.fromCode(shift + i + mapper.toCode(codePoint));
            i++;
        }
        // uuid must be non-null; this check runs before the prefix test below, so startsWith is
        // never called on null.
        Preconditions6.checkNotNull(uuid, new String(codes, 0, i));
        Preconditions6.checkArgument(uuid.startsWith(AppUtils.decodeStringOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 24905))),
                CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ -488), (short) (KeySource.key() ^ -8282)));
        this.uuid = uuid;
        // Everything after the first character of uuid is parsed as a version; for example, a
        // five-character uuid yields a four-character version string.
        this.parsedUuid = new Version2(uuid.substring(1));
        this.relaxed = relaxed;
        this.descriptorValue = descriptorValue;
        this.characteristic = characteristic;
        short offset = (short) (RandomSource.nextInt2() ^ 6922);
        int[] converterCodes = new int["".length()];
        CodePointReader converterReader = new CodePointReader("");
        int j = 0;
        while (converterReader.hasNext()) {
            int codePoint = converterReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            converterCodes[j] = mapper.fromCode(mapper.toCode(codePoint) - (offset + offset + j));
            j++;
        }
        // The codec must be non-null, because isValid, decode and encode all call it without
        // checking.
        this.converter = Preconditions6.checkNotNull(codec, new String(converterCodes, 0, j));
    }

    @Override
    public final String getKey() {
        return this.uuid;
    }

    @Override
    public final boolean isLoaded() {
        // Loaded means the same as readable now: the gate passes and the characteristic already
        // holds a value.
        return isReadableNow();
    }

    public final boolean isValid(T value) {
        return this.converter.isValid(value);
    }

    public final String getErrorMessage() {
        return this.converter.getErrorMessage();
    }

    @Override
    public final T get() {
        // Returns null instead of decoding when the gate fails or no bytes have been read yet, so
        // callers must handle null.
        if (!isReadableNow()) {
            return null;
        }
        return this.converter.decode(this.characteristic.getValue());
    }

    @Override
    public void setCallback(ResultCallback2<T> callback) {
        boolean hasCallback = callback != null;
        short shift = (short) (KeySource.key() ^ -10458);
        short step = (short) (KeySource.key() ^ -5084);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toCode(codePoint);
            short[] keys = ShiftTable.keys;
            codes[i] = mapper.fromCode(value - (keys[i % keys.length] ^ i * step + shift));
            i++;
        }
        // A null callback fails this argument check, so the disconnected branch can call onFailure
        // without a null check.
        Preconditions6.checkArgument(hasCallback, new String(codes, 0, i));
        // When disconnected, no read is attempted and the callback fails synchronously; otherwise
        // the result arrives later through CharacteristicCallback2.
        if (!this.connection.isConnected()) {
            callback.onFailure();
        } else {
            this.connection.readCharacteristic(this.characteristic, new CharacteristicCallback2(this, callback));
        }
    }

    public final void write(T value, SliderListener listener) {
        // Both rejections report code -3 to the listener instead of throwing. The gate check comes
        // first, so an invalid value sent to an unwritable characteristic gets the gate message.
        if (!isWritableNow()) {
            listener.onValueChanged(new Event(-3, Utils2.decodeShifted("", (short) (KeySource.key() ^ -4147))));
        } else if (!isValid(value)) {
            listener.onValueChanged(new Event(-3, this.converter.getErrorMessage()));
        } else {
            writeUnchecked(value, listener);
        }
    }

    public final void load(ResultCallback2<T> callback) {
        setCallback(callback);
    }

    public final void handle(T value, SliderListener listener) {
        write(value, listener);
    }

    public final void update(T value, SliderListener listener) {
        write(value, listener);
    }

    public final void lookup(T value, SliderListener listener) {
        write(value, listener);
    }

    public void writeUnchecked(T value, SliderListener listener) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        // The encoder gets the characteristic's current bytes together with the new value, so it
        // can keep the parts of the old payload it does not replace.
        bluetoothGattCharacteristic.setValue(this.converter.encode(bluetoothGattCharacteristic.getValue(), value));
        this.connection.writeCharacteristicNoResponse(this.characteristic, new GattCallbackAdapter3(this, listener));
    }

    public final void enableNotifications(ResultCallback2<T> callback) {
        // Passing null turns updates off. Both this method and enableIndications use
        // disableNotifications for that, and they do nothing when no characteristic is present.
        if (callback == null) {
            BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
            if (bluetoothGattCharacteristic != null) {
                this.connection.disableNotifications(bluetoothGattCharacteristic);
                return;
            }
            return;
        }
        // Enabling needs a live connection: checkState throws rather than reporting failure
        // through the callback.
        Preconditions6.checkState(this.connection.isConnected());
        this.connection.enableNotifications(this.characteristic, new BleCharacteristicCallback(this, callback));
    }

    public final void enableIndications(ResultCallback2<T> callback) {
        if (callback == null) {
            BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
            if (bluetoothGattCharacteristic != null) {
                this.connection.disableNotifications(bluetoothGattCharacteristic);
                return;
            }
            return;
        }
        Preconditions6.checkState(this.connection.isConnected());
        this.connection.enableIndications(this.characteristic, new BleCharacteristicCallback(this, callback));
    }

    public static <T> PropertyBuilder<T> builder() {
        return new PropertyBuilder<>();
    }

    public final PropertyBuilder<T> toBuilder() {
        // Carries all six injected fields over, so build() on the result recreates an equivalent
        // property that can then be changed.
        return new PropertyBuilder<T>().withCallback(this.connection).withServiceUuid(this.uuid).withNoResponse(this.relaxed).withCharacteristicUuid(this.descriptorValue).withCharacteristic(this.characteristic).withConverter(this.converter);
    }

    private boolean isWritableNow() {
        String value = this.descriptorValue;
        boolean writable = false;
        // The gate passes only when descriptorValue is non-null and either lacks the excluded
        // prefix or relaxed is set, and parsedUuid compares less than or equal to its version.
        // Writes also need a characteristic, but not an existing value.
        if (value != null && (!value.startsWith(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.getKey() ^ -7894))) || this.relaxed)) {
            String version = this.descriptorValue.substring(1);
            if (this.parsedUuid.compareTo(new Version2(version)) <= 0 && this.characteristic != null) {
                writable = true;
            }
        }
        return writable;
    }

    private boolean isReadableNow() {
        String value = this.descriptorValue;
        boolean readable = false;
        if (value != null && (!value.startsWith(CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 9862), (short) (RandomSource.nextInt2() ^ 11536))) || this.relaxed)) {
            String version = this.descriptorValue.substring(1);
            if (this.parsedUuid.compareTo(new Version2(version)) <= 0) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
                // Unlike the write gate, reading also needs bytes already cached on the
                // characteristic.
                if (bluetoothGattCharacteristic != null && bluetoothGattCharacteristic.getValue() != null) {
                    readable = true;
                }
            }
        }
        return readable;
    }

}
