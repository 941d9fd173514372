/*
 * Data Matrix base-256 encoding step. It collects characters until lookAheadTest no longer selects
 * this mode (count 5), writes a length header in front of them, then writes every byte through
 * shiftChar keyed by its codeword position.
 */
package app.core;

public final class PrefixedStringEncoder implements ByteSink3 {
    @Override
    public void writeTo(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        // Placeholder for the length field, filled in below.
        buffer.append('\0');
        while (context.hasMoreCharacters()) {
            buffer.append(context.getCurrentChar());
            context.pos++;
            // After each character is consumed, if the look-ahead prefers another mode, the
            // encoder switches to mode 0 and stops collecting.
            if (DataMatrixEncoder.lookAheadTest(context.getMessage(), context.pos, getCount()) != getCount()) {
                context.signalEncoderChange(0);
                break;
            }
        }
        // The 1 subtracted here is the placeholder slot at index 0.
        int dataCount = buffer.length() - 1;
        int currentSize = context.getCodewordCount() + dataCount + 1;
        context.updateSymbolInfo(currentSize);
        boolean mustPad = context.getSymbolInfo().getDataCapacity() - currentSize > 0;
        // A length is written only if more input follows or the symbol still has spare capacity.
        // Otherwise the placeholder 0 stays, which means the data runs to the end of the symbol.
        if (context.hasMoreCharacters() || mustPad) {
            // Length 100 takes one byte, 100. Length 300 takes two bytes: 300/250+249=250, then
            // 300%250=50.
            if (dataCount <= 249) {
                buffer.setCharAt(0, (char) dataCount);
            } else {
                // 1555 is the largest length two bytes can express: 1555/250+249=255 and
                // 1555%250=55.
                if (dataCount > 1555) {
                    String countText = String.valueOf(dataCount);
                    short key = (short) (RandomState.getSeed() ^ 0x177f);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                        index++;
                    }
                    String message = new String(codePoints, 0, index).concat(countText);
                    throw new IllegalStateException(message);
                }
                buffer.setCharAt(0, (char) (dataCount / 250 + 249));
                buffer.insert(1, (char) (dataCount % 250));
            }
        }
        int length = buffer.length();
        for (; i < length; i++) {
            // The position is the next codeword number, so the header bytes are scrambled too,
            // each by its own position.
            context.writeCodeword(shiftChar(buffer.charAt(i), context.getCodewordCount() + 1));
        }
    }

    // Scrambles a byte value depending on its codeword position.
    public static char shiftChar(char ch, int position) {
        // At position 2 the shift is 2*149%255+1=44, so 200 becomes 244. At position 1 the shift
        // is 150, so 200 gives 350, which wraps to 94.
        int shifted = ch + (position * 149 % 255 + 1);
        if (shifted <= 255) {
            return (char) shifted;
        }
        return (char) (shifted - 256);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
