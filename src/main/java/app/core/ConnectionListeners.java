package app.core;

/** Gives the handler that a {@link Connection} passes the streams that its peer opens. */
public final class ConnectionListeners {
    private ConnectionListeners() {
    }

    public static ProtoWriter of(Connection connection) {
        return connection.handler;
    }
}
