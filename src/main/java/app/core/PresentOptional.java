/*
 * Present branch of an optional value. isPresent is always true and getValue returns the stored
 * value. Equality holds only against another PresentOptional whose value is equal.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class PresentOptional<T> extends OptionalValue2<T> {
  public final T value;

  public PresentOptional(T value) {
    // No null check here, yet equals and hashCode dereference value, so a null value makes them
    // throw NullPointerException.
    this.value = value;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final T getValue() {
    return value;
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional<?> other = (PresentOptional<?>) object;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The value's hash plus a fixed constant, so equal values give equal hashes.
    return 1502476572 + value.hashCode();
  }

  @Override
  public final String toString() {
    String valueToString = String.valueOf(value);
    StringBuilder stringBuilder =
        new StringBuilder(valueToString.length() + 13);
    stringBuilder.append(
        TextTools.decode("", (short) (KeyProviderB.getKey() ^ 0xFFFFDA16)));
    stringBuilder.append(valueToString);
    stringBuilder.append(
        CryptoUtil.decode(
            "", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7C18), (short) (SecureRandomSource2.getFallbackInt() ^ 0x6DDA)));
    return stringBuilder.toString();
  }
}
