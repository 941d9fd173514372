/*
 * Accepts a packet only when its format is EAN-13, its extracted text is exactly 13 characters
 * long and that text starts with one of two computed prefixes. In that case it wraps the text in a
 * TextBlock; otherwise it returns null.
 */
package app.core;

public final class Ean13Reader extends TextParser {
    @Override
    public TextBlock decode(DataPacket packet) {
        if (packet.getFormat() != BarcodeFormat.EAN_13) {
            return null;
        }
        String text = TextParser.extractText(packet);
        // Codes of any other length are rejected before either prefix is built.
        if (text.length() != 13) {
            return null;
        }
        short key = (short) (KeyProviderB.getKey() ^ 0xffffb857);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            iArr[i] = codec.fromValue(value - (table[i % table.length] ^ (key + i)));
            i++;
        }
        // A match on either prefix is enough. Both prefixes are recomputed from key providers on
        // every decode call.
        if (text.startsWith(new String(iArr, 0, i)) || text.startsWith(CipherReflectionUtil.decodeStringWithOffset("/.1", (short) (KeySource.key() ^ 0xffffdeb2), (short) (KeySource.key() ^ 0xffffee07)))) {
            return new TextBlock(text);
        }
        return null;
    }
}
