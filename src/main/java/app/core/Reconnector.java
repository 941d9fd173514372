package app.core;

/** Told by a {@link GattConnection} when its beacon dropped a ready connection, or when the connection ended. */
public interface Reconnector {
    /** The connection was ready and dropped: connect again. */
    void reconnect();

    /** The connection ended for {@code reason}. */
    void onDisconnected(DownloadException reason);
}
