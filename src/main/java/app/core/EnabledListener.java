/*
 * Single-method callback that receives a boolean enabled state.
 */
package app.core;

public interface EnabledListener {
    void onEnabledChanged(boolean enabled);
}
