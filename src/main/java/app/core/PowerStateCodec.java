/*
 * Converts between a byte array and a ConditionalMode using bits 0 and 2 of the first byte. Both
 * bits set means FLIP_TO_SLEEP; anything else means OFF. encodeState edits the given array in
 * place and returns the same array.
 */
package app.core;

public final class PowerStateCodec implements Codec3<ConditionalMode> {

    @Override
    public ConditionalMode decodeState(final byte[] customPowerBytes) {
        // Needs at least one byte, or ArrayIndexOutOfBoundsException is thrown. For example, 0x05
        // decodes as FLIP_TO_SLEEP, while 0x04 decodes as OFF because bit 0 is clear.
        final boolean valueSupport = (customPowerBytes[0] & 0x01) == 0x01;
        final boolean canSleepModeSelected = (customPowerBytes[0] & 0x04) == 0x04;
        final boolean canEverSleep = valueSupport && canSleepModeSelected;
        return canEverSleep ? ConditionalMode.FLIP_TO_SLEEP : ConditionalMode.OFF;
    }

    @Override
    public byte[] encodeState(final byte[] existingCustomPowerBytes, final ConditionalMode sleepMode) {
        if (sleepMode == ConditionalMode.OFF) {
            // Clears only bit 2 and leaves bit 0, so 0x07 becomes 0x03, which decodes as OFF.
            existingCustomPowerBytes[0] &= 0xFB;
        } else {
            // Any mode other than OFF sets both bits, so 0x00 becomes 0x05.
            existingCustomPowerBytes[0] |= 0x05;
        }
        return existingCustomPowerBytes;
    }

    @Override
    public boolean isValidState(final ConditionalMode sleepMode) {
        return sleepMode != null;
    }

    @Override
    public String describe() {
        // Decode the obfuscated description text
        final short key = (short) (SeedSource.value() ^ 0x15e1);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            // Each code point is lowered by twice the key plus its index.
            codes[i] = codec.fromCode(codec.toCode(codePoint) - (key + key + i));
            i++;
        }
        return new String(codes, 0, i);
    }

}
