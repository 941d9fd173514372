package app.core;

import android.content.Context;

/**
 * Gives each {@link ConfigOption} its value: the one that the option service answers once a session to it is
 * open, else the option's own default. The option service is a remote module of another app that this build
 * does not hold, so {@link #initialize} opens no session here and every option keeps its default.
 */
public class ServiceConfig {
    public boolean initialized = false;
    public AuthSession session = null;

    public void initialize(Context context) {
        synchronized (this) {
            if (this.initialized) {
                return;
            }
            this.initialized = true;
        }
    }

    public <T> T resolve(ConfigOption<T> option) {
        AuthSession current;
        synchronized (this) {
            if (!this.initialized || this.session == null) {
                return option.getValue();
            }
            current = this.session;
        }
        return option.read(current);
    }
}
