/*
 * Passes Bluetooth GATT callbacks on to a SliderListener: a characteristic change resets it, and a
 * state change sends an event.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCallbackAdapter3 implements BluetoothGattListener {
    public final GattCharacteristicProperty propertyCallback;
    public final SliderListener nodeCallback;

    public GattCallbackAdapter3(GattCharacteristicProperty customInterface, SliderListener node) {
        this.propertyCallback = customInterface;
        this.nodeCallback = node;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic chr) {
        nodeCallback.onReset();
    }

    @Override
    public void onStateChange(Descriptor3 chr, int val) {
        // The descriptor and value are ignored; every call sends the same event with code -3 and a
        // decoded message.
        nodeCallback.onValueChanged(new Event(-3, TextTools.decodeSum("", (short)(Key.key() ^ 0xffff914b), (short)(Key.key() ^ 0xffffc5c0))));
    }
}
