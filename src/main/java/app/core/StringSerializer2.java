/*
 * Converts strings to and from bytes in the platform default charset; encode ignores existing
 * bytes, and null strings are invalid.
 */
package app.core;

public final class StringSerializer2 implements Codec3<String> {
    @Override
    public String decode(byte[] data) {
        return new String(data);
    }

    @Override
    public byte[] encode(byte[] existing, String item) {
        return item.getBytes();
    }

    @Override
    public boolean isValid(String item) {
        return item != null;
    }

    @Override
    public String defaultValue() {
        // The default value comes from decoding with two keys taken from RandomState.
        short key1 = (short) (RandomState.getSeed() ^ 0x14c2);
        short key2 = (short) (RandomState.getSeed() ^ 0x3af3);
        return CryptoUtil2.decodeOffsetString("", key1, key2);
    }
}
