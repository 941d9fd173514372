/*
 * Formats a byte range as hex dump text, sixteen bytes per row. Each row starts with its offset,
 * has an extra separator before the ninth byte, and can end with a printable-character column.
 * Format strings for each piece come from short code-point loops or decode helpers.
 */
package app.core;

public final class HexDump {

    public static String dump(byte[] buffer, int offset, int length, boolean showAscii) {
        // Any bad range returns null rather than throwing: null or empty buffer, negative offset,
        // non-positive length, or a range past the end.
        if (buffer == null || buffer.length == 0 || offset < 0 || length <= 0 || offset + length > buffer.length) {
            return null;
        }
        // Ceiling division gives the row count, e.g. length 20 gives (20 + 15) / 16 = 2 rows; it
        // only sizes the builder.
        int size = ((length + 16) - 1) / 16;
        StringBuilder sb = new StringBuilder(size * (showAscii ? 75 : 57));
        int lengthRemaining = length;
        int column = 0;
        int lineStart = 0;
        while (lengthRemaining > 0) {
            if (column == 0) {
                // The offset format is chosen by the total length, not by the offset value, so
                // every row of one dump uses the same format.
                if (length < 65536) {
                    Object[] args = new Object[1];
                    args[0] = Integer.valueOf(offset);
                    short offsetKey = (short) (RandomSource.nextInt2() ^ 0x400b);
                    int[] offsetCodes = new int["".length()];
                    CodePointReader offsetReader = new CodePointReader("");
                    int offsetLength = 0;
                    while (offsetReader.hasNext()) {
                        int codePoint = offsetReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        offsetCodes[offsetLength] = codec.fromValue(offsetKey + offsetLength + codec.toValue(codePoint));
                        offsetLength++;
                    }
                    sb.append(String.format(new String(offsetCodes, 0, offsetLength), args));
                } else {
                    Object[] args = new Object[1];
                    args[0] = Integer.valueOf(offset);
                    sb.append(String.format(AppUtils.decodeStringOffset("", (short) (KeyProviderH.getKey() ^ 0xffff8dd6)), args));
                }
                // lineStart remembers the row's first offset so the character column can reread
                // the bytes after offset has moved on.
                lineStart = offset;
            } else if (column == 8) {
                sb.append(CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x346f), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7cf1)));
            }
            Object[] args = new Object[1];
            // Masking with 255 makes the byte unsigned, so -1 is formatted as 255.
            args[0] = Integer.valueOf(buffer[offset] & 255);
            short byteKey = (short) (ShiftSource.next() ^ 0xffff9133);
            int[] byteCodes = new int["".length()];
            CodePointReader byteReader = new CodePointReader("");
            int byteLength = 0;
            while (byteReader.hasNext()) {
                int codePoint = byteReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                byteCodes[byteLength] = codec.fromValue(codec.toValue(codePoint) - (byteKey + byteKey + byteLength));
                byteLength++;
            }
            sb.append(String.format(new String(byteCodes, 0, byteLength), args));
            lengthRemaining--;
            column++;
            if (showAscii && (column == 16 || lengthRemaining == 0)) {
                // On a short final row the missing hex cells are padded, e.g. 5 bytes leave space
                // = 11 and the pad string is appended 11 times.
                int space = 16 - column;
                if (space > 0) {
                    for (int i = 0; i < space; i++) {
                        sb.append(CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x3fa2), (short) (SecureRandomSource.getSeedInt() ^ 0x663f)));
                    }
                }
                short gapKey = (short) (SeedState.getSeed() ^ 0x6791);
                int[] gapCodes = new int["".length()];
                CodePointReader gapReader = new CodePointReader("");
                int gapLength = 0;
                while (gapReader.hasNext()) {
                    int codePoint = gapReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    gapCodes[gapLength] = codec.fromValue(codec.toValue(codePoint) - (gapKey ^ gapLength));
                    gapLength++;
                }
                String separator = new String(gapCodes, 0, gapLength);
                // When the row ended at or before column 8, the column-8 separator was never
                // written, and the separator is appended once more.
                if (space >= 8) {
                    sb.append(separator);
                }
                sb.append(separator);
                for (int i2 = 0; i2 < column; i2++) {
                    char printableChar = (char) buffer[lineStart + i2];
                    if (printableChar < ' ' || printableChar > '~') {
                        printableChar = '.';
                    }
                    sb.append(printableChar);
                }
            }
            // A row ends after 16 bytes or at the last byte, and resetting column makes the next
            // pass write a new offset.
            if (column == 16 || lengthRemaining == 0) {
                sb.append('\n');
                column = 0;
            }
            offset++;
        }
        return sb.toString();
    }
}
