package app.core;

/**
 * Hears that a chunk writer's device went away ({@link ConnectionListener}): after the writer paused the
 * transfer by its disconnect command, or while the transfer was still going.
 */
public interface DisconnectListener {
    void onPausedDisconnect();

    void onActiveDisconnect();
}
