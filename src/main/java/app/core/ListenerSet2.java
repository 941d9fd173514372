package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Route2 listener set where every method locks on this instance; the LinkedHashSet keeps insertion
 * order and ignores duplicates.
 */
public final class ListenerSet2 {

  public final Set<Route2> listeners = new LinkedHashSet<>();

  public synchronized void add(Route2 listener) {
    listeners.add(listener);
  }

  public synchronized void remove(Route2 listener) {
    listeners.remove(listener);
  }

  public synchronized boolean contains(Route2 listener) {
    return listeners.contains(listener);
  }
}
