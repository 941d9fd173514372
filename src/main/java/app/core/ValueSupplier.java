/*
 * Single-method supplier of a value of type V, taking no arguments and declaring no checked
 * exceptions.
 */
package app.core;

public interface ValueSupplier<V> {
    V get();
}
