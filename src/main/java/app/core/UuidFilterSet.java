package app.core;

/**
 * Takes the nearables that the scan saw and hands each to the listener that records it. Resolving a
 * nearable's identity would ask the cloud, which this build does not reach: a nearable is handed on
 * as it was seen.
 */
public class UuidFilterSet {

    public void dispatch(DeviceOrientationData nearable, EventListener listener) {
        listener.onEvent(nearable);
    }
}
