package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hears the read of a beacon's authorization challenge ({@link CharacteristicOperator}) and asks the cloud for
 * the answer to it, as hex digits.
 */
public class CharacteristicReadCallback implements BluetoothGattListener {
    public final CharacteristicOperator owner;
    public final Completion completion;

    public CharacteristicReadCallback(CharacteristicOperator owner, Completion completion) {
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        CharacteristicOperator.fetchAuthorization(owner, ByteRange.wrap(characteristic.getValue()).toHex(), completion);
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        completion.dispatch(new ReasonException(descriptor, status));
    }
}
