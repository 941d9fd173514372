/*
 * Bridges GATT events to a Completion. A characteristic change and a state change both call
 * complete() on the listener; the state change logs a warning first.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCallbackAdapter implements BluetoothGattListener {
    public final Completion listener;
    public final CharacteristicOperator owner;

    public GattCallbackAdapter(CharacteristicOperator owner, Completion listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override // app.core.BluetoothGattListener
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        this.listener.complete();
    }

    @Override // app.core.BluetoothGattListener
    public void onStateChange(Descriptor3 descriptor, int status) {
        Logger3.warn(ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 1561), (short) (RandomState.getSeed() ^ 15189)));
        this.listener.complete();
    }
}
