/*
 * Generic single-method supplier that returns a value of type V from get2.
 */
package app.core;

public interface ValueProvider2<V> {
  V get2();
}
