package app.core;

/** An {@link EventListener5} that ignores each event. */
public final class NoOpEventListener implements EventListener5 {
    @Override
    public void onEvent(EventLogger event) {
    }
}
