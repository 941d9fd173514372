package app.core;

import java.util.Map;

/** A device's session that the bound {@link RemoteService2} opened; closing it drops it from the service. */
public class BeaconSession {
    public final ParcelableKey key;
    public final Map<ParcelableKey, BeaconSession> openSessions;
    public boolean closed;

    public BeaconSession(ParcelableKey key, Map<ParcelableKey, BeaconSession> openSessions) {
        this.key = key;
        this.openSessions = openSessions;
    }

    public void close() {
        if (closed) return;
        closed = true;
        openSessions.remove(key);
    }
}
