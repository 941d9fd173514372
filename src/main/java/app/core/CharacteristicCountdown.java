/*
 * Counts characteristic-change callbacks down from seven and calls the listener's onReset when the
 * count reaches zero. A state change sends one error event with code -3 to the same listener, and
 * the notified flag limits this to the first state change.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * GATT callback that counts down seven characteristic operations and triggers a reset.
 * The first failure is reported once.
 */
public class CharacteristicCountdown implements BluetoothGattListener {

    public final SliderListener callback;
    public final GattSession owner;
    public AtomicInteger remaining;
    public boolean notified;

    public CharacteristicCountdown(GattSession owner, SliderListener callback) {
        this.owner = owner;
        this.callback = callback;
        this.remaining = new AtomicInteger(7);
        this.notified = false;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // decrementAndGet updates the count atomically, and only the call that moves it from 1 to
        // 0 fires onReset. Later calls drive it below zero, so the reset never fires twice.
        if (remaining.decrementAndGet() == 0) {
            callback.onReset();
        }
    }

    @Override
    public void onStateChange(Descriptor3 descriptor3, int newState) {
        // Later state changes are ignored once the flag is set.
        if (!notified) {
            notified = true;
            String message = StringCodec.decodeStringWithKey("", (short) (KeyProviderB.getKey() ^ 0xFFFF87C9), (short) (KeyProviderB.getKey() ^ 0xFFFFFECA));
            callback.onValueChanged(new Event(-3, message));
        }
    }
}
