/*
 * Appends a prefix, a '9', twelve digits taken from the frame state, and a check digit. The check
 * digit is computed over those thirteen characters.
 */
package app.core;

public abstract class Ean13Builder extends FrameReader {

    public static final int PREFIX_LENGTH = 40;

    public Ean13Builder(BitRow channel) {

        super(channel);
    }

    public final void appendPrefix(StringBuilder builder, int visibleCount) {

        short offset = (short) (BaseSeed.value() ^ 0x15cc);
        short shift = (short) (BaseSeed.value() ^ 0x6304);

        // decode the prefix character by character
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(offset + count + codec.decode(codePoint) - shift);
            count++;
        }

        builder.append(new String(codes, 0, count));
        // Records where the '9' lands, so the check digit is computed from that character onward.
        int grayX = builder.length();
        builder.append('9');
        appendDigits(builder, visibleCount, grayX);
    }


    /**
     * Reads four values at offsets pixels, pixels+10, pixels+20 and pixels+30. Each value is
     * zero-padded to three digits, so 7 becomes "007" and 42 becomes "042".
     */
    public final void appendDigits(StringBuilder stringBuilder, int pixels, int grayX) {

        for (int i = 0; i < 4; i++) {

            int value = getState().valueAt(i * 10 + pixels, 10);

            if ((value / 100) == 0) {

                stringBuilder.append('0');
            }

            if (value / 10 == 0) {

                stringBuilder.append('0');
            }

            stringBuilder.append(value);
        }

        appendCheckDigit(stringBuilder, grayX);
    }


    /**
     * Weights characters at even indices from startOffset by 3 and odd ones by 1, then takes the
     * distance to the next multiple of 10. A sum of 87 gives 3. A sum of 90 gives 0 because of the
     * final % 10.
     */
    public static void appendCheckDigit(StringBuilder builder, int startOffset) {

        int checksum = 0;

        for (int i = 0; i < 13; ++i) {

            int digit = builder.charAt(i + startOffset) - 48;

            if ((i & 1) == 0) {

                digit *= 3;
            }

            checksum += digit;
        }

        checksum = (10 - (checksum % 10)) % 10;

        builder.append(checksum);
    }
}
