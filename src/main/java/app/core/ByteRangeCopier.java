package app.core;

public final class ByteRangeCopier implements ByteTransform {

    @Override
    public final byte[] transform(final byte[] customPowerBytes, final int startIndex, final int byteCount) {
        final byte[] newCustomPowerBytes = new byte[byteCount];
        System.arraycopy(customPowerBytes, startIndex, newCustomPowerBytes, 0, byteCount);
        return newCustomPowerBytes;
    }

}
