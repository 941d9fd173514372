/*
 * Serializes an NDEF message and writes it over a BLE connection in pieces of up to 64 bytes. Each
 * piece goes to its own characteristic from a fixed list of four. A single CountdownStep, sized to
 * the piece count, collects the completion of every write for the caller's listener.
 */
package app.core;

import java.util.Arrays;

public final class ChunkedByteSender implements EventDispatcher2<NdefMessageHolder> {
    @Override
    public void dispatch(final BleConnection connection, final CharacteristicSpec<NdefMessageHolder> characteristic, final NdefMessageHolder ndefMessageHolder, final Completion listenerImpl) {
        int i = 0;
        byte[] bytes;
        try {
            bytes = NdefCodec.toBytes(ndefMessageHolder.toNdefMessage());
        } catch (IllegalArgumentException ex) {
            // An encoding failure is reported to the listener as a GeneralException, and nothing
            // is written.
            listenerImpl.attach(new GeneralException(ex.getMessage()));
            return;
        }
        // The piece count rounds up. For example, 150 bytes gives ceil(2.34) = 3 pieces of 64, 64
        // and 22 bytes.
        final int communalLength = (int) Math.ceil(bytes.length / 64.0);
        final CountdownStep collector = new CountdownStep(this, communalLength, listenerImpl);
        final Holder3[] references = new Holder3[]{TypeCodes.CODE_192, TypeCodes.CODE_193, TypeCodes.CODE_194, TypeCodes.CODE_195};

        // Every slot first gets an empty write, then each 64-byte chunk goes to its own slot.
        for (int length = references.length; i < length; ++i) {
            connection.writeValue(references[i], new byte[0], collector);
        }
        for (int j = 0; j < communalLength; ++j) {
            final Holder3 tag = references[j];
            connection.writeValue(tag, Arrays.copyOfRange(bytes, j * 64, Math.min(bytes.length, (j + 1) * 64)), collector);
        }
    }
}
