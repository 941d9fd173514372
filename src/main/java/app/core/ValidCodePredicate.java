package app.core;

/**
 * Accepts codes that map to a known value.
 */
public final class ValidCodePredicate implements Support {

  public static final Support INSTANCE = new ValidCodePredicate();

  @Override
  public final boolean isSupported(int minCode) {
    return PayloadMessage.forNumber(minCode) != null;
  }
}
