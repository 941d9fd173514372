package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A java style thread-safe observable implementation.
 */
public final class ListenerSet {
    public final Set<Route> listeners;

    public ListenerSet() {
        listeners = new LinkedHashSet<Route>();
    }

    public synchronized void addListener(Route listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Route observer) {
        listeners.remove(observer);
    }

    public synchronized boolean containsListener(Route listener) {
        return listeners.contains(listener);
    }

    public synchronized int listenerCount() {
        return listeners.size();
    }
}
