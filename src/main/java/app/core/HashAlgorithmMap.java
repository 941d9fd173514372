/*
 * Maps HashAlgorithm2 ordinals to the switch labels 1 to 3; slots left unset stay 0, and a missing
 * constant's NoSuchFieldError is swallowed so class loading still completes.
 */
package app.core;

/**
 * Switch indices for the {@link HashType} constants.
 */
public class HashAlgorithmMap {
  public static final int[] HASH_TYPE_INDEX = new int[HashAlgorithm2.values().length];

  static {
    try {
      HASH_TYPE_INDEX[HashAlgorithm2.SHA256.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      HASH_TYPE_INDEX[HashAlgorithm2.SHA512.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      HASH_TYPE_INDEX[HashAlgorithm2.SHA1.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
