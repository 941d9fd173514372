package app.core;

/** A browser's own side of its connection callback ({@link ConnectionCallbackCompat}): told of each event first. */
public interface ConnectionCallbackInternal {
    void onConnected();

    void onConnectionSuspended();

    void onConnectionLost();
}
