package app.core;

public class DigestSwitchMap {
  public static final int[] $SwitchMap$app$core$DigestAlgorithm = new int[DigestAlgorithm.values().length];

  static {
    try {
      $SwitchMap$app$core$DigestAlgorithm[DigestAlgorithm.SHA1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$DigestAlgorithm[DigestAlgorithm.SHA256.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$core$DigestAlgorithm[DigestAlgorithm.SHA512.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
