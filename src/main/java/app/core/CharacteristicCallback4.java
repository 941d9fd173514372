/*
 * Reacts to two GATT events for a BleChunkWriter. A characteristic change writes a debug log
 * message and then pauses the writer. A state change finishes the writer with a message decoded at
 * run time. The owner's status is changed only through the static BleChunkWriter methods.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicCallback4 implements BluetoothGattListener {
    public final BleChunkWriter owner;

    public CharacteristicCallback4(BleChunkWriter owner) {
        this.owner = owner;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Each code point is rebuilt by GlyphMapper after shifting its value by this key plus its
        // position.
        short key = (short) (KeySource.key() ^ 0xffff8e82);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // count indexes the output array and also adds to the shift, so each position gets its
            // own offset.
            chars[count] = mapper.fromValue(key + count + mapper.toValue(codePoint));
            count++;
        }
        Logger3.debug(new String(chars, 0, count));
        BleChunkWriter.setPaused(owner, true);
    }

    @Override
    public void onStateChange(Descriptor3 descriptor, int status) {
        // The status argument is ignored; every state change finishes the writer.
        BleChunkWriter.finish(owner, StringDecoder.unscramble("", (short) (RandomState.getSeed() ^ 0x3ea5)));
    }
}
