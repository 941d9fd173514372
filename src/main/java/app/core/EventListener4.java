package app.core;

/**
 * Adds headers and parameters to each request before it is sent, through the
 * {@link ScanEventListener} it is given. Implementations define {@code init} or {@code applyTo}.
 */
public interface EventListener4 {
    /** Adds nothing. */
    EventListener4 DEFAULT = new EventListener4() {
    };

    default void onEvent(ScanEventListener request) {
        init(request);
    }

    default void init(ScanEventListener request) {
        applyTo(request);
    }

    default void applyTo(ScanEventListener request) {
    }
}
