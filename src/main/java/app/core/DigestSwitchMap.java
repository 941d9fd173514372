/*
 * Maps each HashAlgorithm ordinal to a case number: SHA1 to 1, SHA256 to 2 and SHA512 to 3. Other
 * constants stay 0, and a constant missing at run time is skipped through its NoSuchFieldError.
 */
package app.core;

public class DigestSwitchMap {
  public static final int[] $SwitchMap$app$core$DigestAlgorithm = new int[HashAlgorithm.values().length];

  static {
    try {
      $SwitchMap$app$core$DigestAlgorithm[HashAlgorithm.SHA1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$DigestAlgorithm[HashAlgorithm.SHA256.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$DigestAlgorithm[HashAlgorithm.SHA512.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
