package app.core;

/**
 * Takes the beacons that the scan saw while some client watches a secure region, and hands each to
 * the listener that records it for the exit events. Resolving a secure identity would ask the cloud,
 * which this build does not reach: a beacon is handed on as it was seen.
 */
public class ClientRegistry {

    public void register(ParcelableSession beacon, ResultListener6 listener) {
        listener.onResult(beacon);
    }
}
