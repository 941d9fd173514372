/*
 * A GATT listener that ignores characteristic changes. On every state change it finishes the
 * wrapped BleChunkWriter with a message built by CryptoUtil2 from two RandomSource-derived values.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicRouter implements BluetoothGattListener {
    public final BleChunkWriter callbacks;

    public CharacteristicRouter(BleChunkWriter bleChunkWriter) {
        this.callbacks = bleChunkWriter;
    }

    @Override // app.core.BluetoothGattListener
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
    }

    @Override // app.core.BluetoothGattListener
    public void onStateChange(Descriptor3 descriptor3, int i) {
        // The descriptor and status are not examined, so any state change ends the writer the same
        // way.
        BleChunkWriter.finish(this.callbacks, CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 30993), (short) (RandomSource.nextInt2() ^ 29793)));
    }
}
