package app.core;

/** Where a connection to a beacon stands. */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    UPDATING_FIRMWARE
}
