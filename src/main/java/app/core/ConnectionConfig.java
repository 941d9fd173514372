package app.core;

/** The marker that the second constructor of {@link AbstractSession} takes; it carries nothing. */
public final class ConnectionConfig {
    private ConnectionConfig() {
    }
}
