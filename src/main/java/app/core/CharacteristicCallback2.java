/*
 * Adapts GATT listener events to a result callback. A changed characteristic's raw bytes go
 * through the decoder's converter and are delivered as a value. Every state-change event is
 * reported as a failure, whatever its event or status.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicCallback2 implements BluetoothGattListener
{
    public final GattCharacteristicProperty decoder;
    public final ResultCallback2 listener;

    public CharacteristicCallback2(GattCharacteristicProperty decoder, ResultCallback2 listener)
    {
        this.decoder = decoder;
        this.listener = listener;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic ch)
    {
        listener.onValueReceived(decoder.converter.convert(ch.getValue()));
    }

    @Override
    public void onStateChange(Descriptor3 event, int status)
    {
        listener.onFailure();
    }
}
