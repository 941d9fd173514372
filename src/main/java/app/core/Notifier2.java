/*
 * A callback interface with one argument-free event.
 */
package app.core;

public interface Notifier2 {
    void onEvent();
}
