/*
 * Callback that takes two values and returns nothing.
 */
package app.core;

public interface Consumer22<T, U> {
    void accept(T t, U u);
}
