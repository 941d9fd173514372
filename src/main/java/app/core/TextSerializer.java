/*
 * Converts Version values to and from bytes through their text form. It uses Version.parse on read
 * and toString on write, both with the platform default charset.
 */
package app.core;

public final class TextSerializer implements Codec3<Version> {
    @Override
    public Version deserialize(byte[] bArr) {
        return Version.parse(new String(bArr));
    }

    @Override
    public byte[] serialize(byte[] bArr, Version version) {
        // The incoming byte array is ignored, and a new array is returned built from the version's
        // text.
        return version.toString().getBytes();
    }

    @Override
    public boolean isValid(Version version) {
        // Any non-null version counts as valid.
        return version != null;
    }

    @Override
    public String getTypeName() {
        short s = (short) (KeyProviderI.value() ^ 0xffff8565);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is lowered by twice the key plus its index, then re-encoded through
            // CharCodec.
            iArr[i] = codec.encode(codec.decode(codePoint) - (s + s + i));
            i++;
        }
        return new String(iArr, 0, i);
    }
}
