package app.core;

import android.os.Looper;

/** Builds {@link ConnectionOptions}: its settings, and the looper of the main thread unless one is set. */
public final class ConnectionOptionsBuilder {
    public ConnectionSettings settings;
    public Looper looper;

    public ConnectionOptions build() {
        if (settings == null) {
            settings = new ConnectionSettings();
        }
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new ConnectionOptions(settings, null, looper);
    }
}
