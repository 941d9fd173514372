/*
 * Reports a code as supported exactly when CodeRegistry.forValue maps it to a non-null entry, and
 * offers a shared stateless instance.
 */
package app.core;

public final class Presence implements Support {
  public static final Support INSTANCE = new Presence();

  @Override public final boolean isSupported(int v) {
    return CodeRegistry.forValue(v) != null;
  }
}
