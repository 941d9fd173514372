/*
 * Packs a Boolean into bit 0 of the third byte of the caller's array and reads it back from there;
 * isValid rejects null, which encodeFlag would fail to unbox.
 */
package app.core;

/**
 * Stores a boolean flag in the lowest bit of the third byte.
 */
public final class BooleanFlagCodec implements Codec3<Boolean> {

  @Override
  public byte[] encodeFlag(byte[] arr, Boolean flag) {
    // Setting ORs in 0x01 and clearing ANDs with 0xFE, so the other seven bits of arr[2] keep
    // their values; the array is changed in place and also returned.
    if (flag) {
      arr[2] = (byte) (arr[2] | 0x01);
    } else {
      arr[2] = (byte) (arr[2] & 0xFE);
    }
    return arr;
  }

  @Override
  public Boolean decodeFlag(byte[] arr) {
    return (arr[2] & 0x01) == 1;
  }

  @Override
  public boolean isValid(Boolean value) {
    return value != null;
  }

  @Override
  public String getName() {

    return CryptoUtil2.decodeMaskedString("", (short) (KeySource.key() ^ 0xffff9dd5));
  }

}
