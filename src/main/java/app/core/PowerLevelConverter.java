package app.core;

/**
 * {@link Codec3} implementation for converting bytes to a {@link DeviceMode}.
 */
public final class PowerLevelConverter implements Codec3<DeviceMode> {

    /**
     * Reads the DeviceMode from the power in dBm held in the first byte.
     */
    @Override
    public DeviceMode fromBytes(byte[] bytes) {
        return DeviceMode.fromDbm(bytes[0]);
    }

    /**
     * Encodes the power in dBm of a DeviceMode as bytes.
     */
    @Override
    public byte[] toBytes(byte[] currentBytes, DeviceMode deviceMode) {
        return ByteCodec2.encodeInt(deviceMode.powerInDbm, 17);
    }

    @Override
    public String getDescriptor() {
        short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x2486);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 0x28e3);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.values;
            codes[index] = codec.fromValue(value - (keys[index % keys.length] ^ index * step + offset));
            index++;
        }
        return new String(codes, 0, index);
    }

    @Override
    public boolean isValid(DeviceMode value) {
        return value != null;
    }

}
