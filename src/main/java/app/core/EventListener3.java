/*
 * Base listener whose start and stop callbacks do nothing by default.
 */
package app.core;

public abstract class EventListener3 {
    public void onStart() {
    }

    public void onStop() {
    }
}
