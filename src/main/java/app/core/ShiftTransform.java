/*
 * Encodes from the current position in Data Matrix ASCII mode. Two digits become one codeword, and
 * other characters become one or two codewords. When the look-ahead picks another mode, it writes
 * that mode's latch codeword and switches the context's encoding.
 */
package app.core;

public final class ShiftTransform implements ByteSink3 {

    @Override
    public void writeTo(EncoderContext output) {
        // A digit pair packs into one codeword: combineDigits maps "42" to 42 + 130 = 172, and
        // both characters are consumed.
        if (DataMatrixEncoder.countConsecutiveDigits(output.getMessage(), output.pos) >= 2) {
            output.writeCodeword(combineDigits(output.getMessage().charAt(output.pos), output.getMessage().charAt(output.pos + 1))); //Digits
            output.pos += 2;
        } else {
            char c = output.currentChar();
            // getCount returns 0, this encoder's own mode, so a look-ahead result of 0 means
            // staying in this mode.
            int charactersEncoded = DataMatrixEncoder.lookAheadTest(output.getMessage(), output.pos, getCount());
            if (charactersEncoded == getCount()) { // No switch to another encoding
                if (DataMatrixEncoder.isExtendedAscii(c)) {
                    // Characters of 128 and above need the 235 shift codeword and then c - 127;
                    // for example 200 becomes 235, 73.
                    output.writeCodeword((char) 235); // Prefix for extended characters
                    output.writeCodeword((char) ((c - 128) + 1));
                    output.pos++;
                } else {
                    // Plain ASCII is written as c + 1; for example 'A' (65) becomes 66.
                    output.writeCodeword((char) (c + 1));
                    output.pos++;
                }
            } else {
                // Each case writes the Data Matrix latch codeword (230 C40, 239 Text, 238 X12, 240
                // EDIFACT, 231 Base256). It then returns without advancing pos, leaving the
                // current character to the new encoder.
                switch (charactersEncoded) {
                    case 1:
                        output.writeCodeword((char) 230);
                        output.switchEncoding(1);
                        return;
                    case 2:
                        output.writeCodeword((char) 239);
                        output.switchEncoding(2);
                        return;
                    case 3:
                        output.writeCodeword((char) 238);
                        output.switchEncoding(3);
                        return;
                    case 4:
                        output.writeCodeword((char) 240);
                        output.switchEncoding(4);
                        return;
                    case 5:
                        output.writeCodeword((char) 231);
                        output.switchEncoding(5);
                        return;
                    default:
                        String String1 = String.valueOf(charactersEncoded);
                        throw new IllegalStateException(CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 0xfffffeb7), (short) (SecureRandomSource.getSeedInt() ^ 0xfffff661)).concat(String1)); // Unexpected encoding
                }
            }
        }
    }

    @Override
    public int getCount() {
        return 0;
    }

    public static char combineDigits(char digit0, char digit1) {
        // Both characters must be '0' to '9'; otherwise this throws IllegalArgumentException with
        // the two characters appended.
        if (!DataMatrixEncoder.isDigit(digit0) || !DataMatrixEncoder.isDigit(digit1)) {
            throw new IllegalArgumentException(KeyedDecoder.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0xffffe042), (short) (SecureRandomSource.getSeedInt() ^ 0xfffffbfd)) + digit0 + digit1); // both characters must be digits
        } else {
            return (char) (((digit0 - '0') * 10) + (digit1 - '0') + 130);
        }
    }
}
