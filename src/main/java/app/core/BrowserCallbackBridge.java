package app.core;

/** Makes the platform media browser's connection callback that hands its events to a {@link ConnectionCallbacks3}. */
public final class BrowserCallbackBridge {
    private BrowserCallbackBridge() {
    }

    public static Object createConnectionCallback(ConnectionCallbacks3 callbacks) {
        return new BrowserConnectionCallback<>(callbacks);
    }
}
