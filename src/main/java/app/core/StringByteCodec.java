package app.core;

/**
 * Codec3 implementation for a String encoded as a URL payload with a one-byte prefix id.
 * <ul>
 *     <li>The first byte holds the data size and the second one the prefix id</li>
 *     <li>1 is subtracted from the size because it includes the prefix id</li>
 * </ul>
 */
public final class StringByteCodec implements Codec3<String> {
    @Override
    public String decode(byte[] data) {
        if (data.length == 0) {
          return "";
        }

        int urlLength = (int) data[0] - 1;
        if (urlLength < 0 || data.length < 2 + urlLength) {
          return "";
        }
        byte[] plainData = new byte[urlLength];
        System.arraycopy(data, 2, plainData, 0, plainData.length);

        try {
            return BeaconParser3.getUrlPrefix(data[1]) + BeaconParser3.decodeUrl(plainData, 0);
        } catch (Exception ex) {
          return "";
        }
    }

    @Override
    public byte[] encode(byte[] beaconData, String value) {
        return BeaconParser3.encodeUrlAdvertisement(value);
    }

    @Override
    public boolean isValid(String payload) {
        try {
            return BeaconParser3.encodeUrlAdvertisement(payload).length <= 16;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public String getName() {
        // Decode the codec name
        short key = (short) (RandomState.getSeed() ^ 0x6db9);
        short offset = (short) (RandomState.getSeed() ^ 0x1245);
        int[] codes = new int["".length()];
        CharStream chars = new CharStream("");
        int i = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[i] = codec.fromCode(key + i + codec.toCode(ch) - offset);
            i++;
        }
        return new String(codes, 0, i);
    }
}
