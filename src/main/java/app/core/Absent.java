/*
 * Represents the empty case of OptionalValue2 through one shared INSTANCE: isPresent reports
 * false, getValue throws IllegalStateException, and equality is by identity with a fixed hash
 * code.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Implementation of {@link OptionalValue2} not containing a reference.
 */
public final class Absent<T> extends OptionalValue2<T> {
  public static final Absent<Object> INSTANCE = new Absent<Object>();

  @Override
  public final boolean isPresent() {
    return false;
  }

  @Override
  public final T getValue() {
    throw new IllegalStateException(AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xFFFFA57E)));
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    // Identity comparison fits because callers share INSTANCE; a separately constructed Absent
    // would not equal it.
    return object == this;
  }

  @Override
  public final int hashCode() {
    return 2040732332;
  }

  @Override
  public final String toString() {
    return Utils2.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x4E6C));
  }
}
