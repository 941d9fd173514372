package app.core;

/**
 * Reads and writes the bit with value 2 of the second byte as a boolean flag.
 */
public final class FlagBitCodec implements Codec3<Boolean> {

  @Override
  public Boolean decode(byte[] value) {
    return (value[1] & 2) == 2;
  }

  @Override
  public byte[] encode(byte[] buffer, Boolean value) {
    if (value) {
      buffer[1] |= 2;
    } else {
      buffer[1] &= ~2;
    }
    return buffer;
  }

  @Override
  public boolean isValid(Boolean value) {
    return value != null;
  }

  @Override
  public String getLabel() {
    return AppUtils.decodeString("", (short)(RandomState.getSeed()^27718));
  }
}
