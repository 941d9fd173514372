/*
 * Exposes a key parameter descriptor, a count and an emptiness check.
 */
package app.core;

public interface Descriptor2 extends Base {
  KeyParams getDescriptor();

  int getCount();

  boolean isEmpty();
}
