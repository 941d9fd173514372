/*
 * Callback base with empty hooks for changed, restored, expanded and collapsed events.
 * onCallbackF, onExtended and onShrunken forward to onChanged, onExpanded and onCollapsed, so
 * subclasses override only what they need.
 */
package app.core;

public abstract class EventListener6 {

    public void onChanged(ExtendedFloatingActionButton button) {

    }

    public void onRestored(ExtendedFloatingActionButton button) {

    }

    public void onExpanded(ExtendedFloatingActionButton button) {

    }

    public void onCollapsed(ExtendedFloatingActionButton button) {

    }

    public void onCallbackF(ExtendedFloatingActionButton button) {
        onChanged(button);
    }

    public void onExtended(ExtendedFloatingActionButton button) {
        onExpanded(button);
    }

    public void onShrunken(ExtendedFloatingActionButton button) {
        onCollapsed(button);
    }
}
