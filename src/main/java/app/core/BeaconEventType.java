package app.core;

/**
 * Kinds of analytics event about a beacon: entering or leaving its region, or ranging it.
 */
public enum BeaconEventType {
    ENTER,
    EXIT,
    RANGING
}
