/*
 * Handles GATT events for a GattServiceHandler2 while a batch of characteristics is being
 * released. Each changed characteristic is removed from the shared pending list and from the
 * manager's subscription and notification registries. Once the list is empty, a log line is
 * written and the manager's callback is unregistered. A state change reports a failure event with
 * code -3 to the manager's callbacks instead.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.CopyOnWriteArrayList;

public class CharacteristicCallback6 implements BluetoothGattListener {
    public final GattServiceHandler2 owner;
    /**
     * Shared with the creator. CopyOnWriteArrayList lets these removals run while other threads
     * iterate the list.
     */
    public final CopyOnWriteArrayList pending;

    public CharacteristicCallback6(GattServiceHandler2 gattServiceHandler2, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.owner = gattServiceHandler2;
        this.pending = copyOnWriteArrayList;
    }

    @Override // app.core.BluetoothGattListener
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        this.pending.remove(characteristic);
        this.owner.manager.subscriptions.removeNotification(characteristic);
        this.owner.manager.notifications.removeNotification(characteristic);
        // The callback is unregistered only after the last pending characteristic is gone, so a
        // partly drained batch keeps it registered.
        if (this.pending.isEmpty()) {
            short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0xed1);
            int[] iArr = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int index = 0;
            while (it.hasNext()) {
                int ch = it.next();
                CharCodec codec = CharCodec.of(ch);
                iArr[index] = codec.encode(codec.keyOf(ch) - (seedInt + index));
                index++;
            }
            Logger3.verbose(new String(iArr, 0, index));
            this.owner.manager.callbacks.unregister(this.owner.manager.callback);
        }
    }

    @Override // app.core.BluetoothGattListener
    public void onStateChange(Descriptor3 descriptor3, int i) {
        this.owner.manager.callbacks.fail(new Event(-3, ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x231e), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7ea4))));
    }
}
