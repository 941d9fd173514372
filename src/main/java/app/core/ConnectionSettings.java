package app.core;

/** The settings that {@link ConnectionOptions} carry; none are set yet. */
public final class ConnectionSettings {
}
