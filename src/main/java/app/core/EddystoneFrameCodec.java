/*
 * Reads and writes a beacon frame type stored in the low two bits of byte 3, leaving the other six
 * bits unchanged. Bit values 0, 1 and 2 map to three types, and value 3 decodes to the default
 * type. Encoding any other type throws.
 */
package app.core;

public final class EddystoneFrameCodec implements Codec3<BeaconType> {

  @Override
  public BeaconType decodeFrameType(byte[] data) {
    // data needs at least four bytes. For example, 0x2E & 0x03 is 2, which gives EDDYSTONE_URL.
    final int frameType = data[3] & 0x03;
    switch (frameType) {
      case 0x00:
        return BeaconType.ESTIMOTE_DEFAULT;
      case 0x01:
        return BeaconType.EDDYSTONE_UID;
      case 0x02:
        return BeaconType.EDDYSTONE_URL;
    }
    // Reached only when the two bits equal 3.
    return BeaconType.ESTIMOTE_DEFAULT;
  }

  @Override
  public byte[] encodeFrameType(byte[] data, BeaconType frameType) {
    // Clears the type bits first so the OR sets them exactly. For example, 0x2E becomes 0x2C, and
    // OR 0x01 then gives 0x2D. The array is modified in place and returned.
    data[3] &= 0xfc;
    if (frameType == BeaconType.ESTIMOTE_DEFAULT) {
      data[3] |= 0x00;
    } else if (frameType == BeaconType.EDDYSTONE_UID) {
      data[3] |= 0x01;
    } else if (frameType == BeaconType.EDDYSTONE_URL) {
      data[3] |= 0x02;
    } else {
      throw new RuntimeException(ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xffff8074), (short) (SeedState.getSeed() ^ 0xffffe29c)));
    }
    return data;
  }

  @Override
  public boolean isSupportedFrameType(BeaconType frameType) {
    return frameType == BeaconType.ESTIMOTE_DEFAULT ||
            frameType == BeaconType.EDDYSTONE_UID ||
            frameType == BeaconType.EDDYSTONE_URL;
  }

  @Override
  public String getName() {
    // decode the stored text code point by code point
    short key = (short) (RandomSource.nextInt2() ^ 0x369d);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      codePoints[i] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ i));
      i++;
    }
    return new String(codePoints, 0, i);
  }
}
