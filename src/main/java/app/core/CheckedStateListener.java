/*
 * Callback that receives a TintedCheckBox and an int value for a checked-state change.
 */
package app.core;

public interface CheckedStateListener {
    void onCheckedStateChangedListener(TintedCheckBox tintedCheckBox, int i);
}
