package app.core;

/**
 * Switch indices for the {@link HashType} constants.
 */
public class HashAlgorithmMap {
  public static final int[] HASH_TYPE_INDEX = new int[HashType.values().length];

  static {
    try {
      HASH_TYPE_INDEX[HashType.SHA256.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      HASH_TYPE_INDEX[HashType.SHA512.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      HASH_TYPE_INDEX[HashType.SHA1.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
