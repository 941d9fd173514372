/*
 * Receives EventLogger events. add simply forwards to onEvent, and NO_OP is a shared default
 * instance.
 */
package app.core;

public interface EventListener5 {
    public static final EventListener5 NO_OP = new NoOpEventListener();

    void onEvent(EventLogger event);

    /** The same as {@link #onEvent}. */
    default void add(EventLogger event) {
        onEvent(event);
    }
}
