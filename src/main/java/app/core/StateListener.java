/*
 * Callback receiving a PanelLayout and two PanelState values when its state changes.
 */
package app.core;

public interface StateListener {
    public void onStateChanged(PanelLayout bottomSheetLayout, PanelState state, PanelState newState);
}
