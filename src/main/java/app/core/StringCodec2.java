/*
 * Codec for URL strings through BeaconParser3: encoding delegates to encodeUrl, and decoding
 * treats the first byte as a prefix code and the rest as the encoded body.
 */
package app.core;

public final class StringCodec2 implements Codec3<String> {
    @Override
    public byte[] encode(final byte[] array, final String url) {
        return BeaconParser3.encodeUrl(url);
    }

    @Override
    public String decode(final byte[] array) {
        // Empty input and any decoding failure both give an empty string rather than an exception.
        if (array.length == 0) {
            return (String)"";
        }
        final byte[] array2 = new byte[array.length - 1];
        System.arraycopy(array, 1, array2, 0, array.length - 1);
        try {
            return BeaconParser3.getUrlPrefix(array[0]) + BeaconParser3.decodeUrl(array2, 0);
        }
        catch (Exception ex) {
            return (String)"";
        }
    }
    
    @Override
    public boolean isValid(final String s) {
        try {
            // Valid means encodable in at most 17 bytes; an IllegalArgumentException from encoding
            // counts as invalid.
            return BeaconParser3.encodeUrl(s).length <= 17;
        }
        catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public String getName() {
        return CryptoUtil2.decode("", (short)(KeyProviderC.key() ^ 0xffffa548));
    }
}
