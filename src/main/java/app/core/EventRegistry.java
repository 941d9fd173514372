/*
 * Holds three mutable collections, one of listener options and two of queued requests, and hands
 * startup to the configuration obtained from ServiceLocator.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public class EventRegistry {
    public final Collection<ConfigOption> listeners = new ArrayList<>();
    public final Collection<SafeRequest> queuedEvents = new ArrayList<>();
    public final Collection<SafeRequest> queuedRequests = new ArrayList<>();

    /**
     * Only forwards the context to the shared config's initialize; none of the collections here is
     * touched.
     */
    public static void start(Context context) {
        ServiceLocator.getConfig().initialize(context);
    }

    public final void addListener(ConfigOption configOption) {
        this.listeners.add(configOption);
    }
}
