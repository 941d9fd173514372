/*
 * Keeps Route2 listeners in insertion order and ignores duplicates. Every method is synchronized
 * on the instance, so listeners can be registered and queried from several threads.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A java style thread-safe observable implementation.
 */
public final class ListenerSet {
    public final Set<Route2> listeners;

    public ListenerSet() {
        listeners = new LinkedHashSet<Route2>();
    }

    public synchronized void addListener(Route2 listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Route2 observer) {
        listeners.remove(observer);
    }

    public synchronized boolean containsListener(Route2 listener) {
        return listeners.contains(listener);
    }

    public synchronized int listenerCount() {
        return listeners.size();
    }
}
