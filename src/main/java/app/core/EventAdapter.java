/*
 * Base listener with empty start and stop hooks for a floating action button view.
 */
package app.core;

public abstract class EventAdapter {
    public void onStart(FloatingActionButtonView floatingActionButtonView) {
    }

    public void onStop(FloatingActionButtonView floatingActionButtonView) {
    }
}
