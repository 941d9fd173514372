/*
 * Generic single-method interface whose get3 returns a value of type T.
 */
package app.core;

public interface ValueSupplier2<T> {
    T get3();
}
