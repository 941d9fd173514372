/*
 * Single-method callback that receives one primitive int value.
 */
package app.core;

public interface IntHandler {
    void accept(int value);
}
