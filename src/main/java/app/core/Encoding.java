/*
 * Converts between bytes and hex text written in reversed byte order. fromBytes reverses a copy of
 * the bytes and then hex-encodes it. toBytes lower-cases the text, parses it as hex and reverses
 * the result back, and it ignores its byte-array argument. isValid accepts only 12-character text
 * that also passes CodecUtils.isValid. getName builds its result from code points.
 */
package app.core;

public final class Encoding implements Codec3<String> {
    @Override
    public String fromBytes(byte[] bArr) {
        byte[] reversedCopy = CharacteristicCache2.reversedCopy(bArr);
        return ByteRange.wrap(reversedCopy).toHex();
    }

    @Override
    public byte[] toBytes(byte[] bArr, String str) {
        return CharacteristicCache2.reversedCopy(HexParser.parse(str.toLowerCase()).toByteArray());
    }

    @Override
    public boolean isValid(String str) {
        return str.length() == 12 && CodecUtils.isValid(str);
    }

    @Override
    public String getName() {
        short s = (short) (SeedState.getSeed() ^ 0xffffa11c);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.charAt(codec.indexOf(codePoint) - (s + s + i));
            i++;
        }
        return new String(iArr, 0, i);
    }
}
