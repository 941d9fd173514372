/*
 * Single-method contract for objects that support a reset operation.
 */
package app.core;

public interface Resettable {
    void reset();
}
