package app.core;

/** What a beacon is or what it broadcasts: a packet format (the default one, Eddystone UID/URL/EID) or a kind of device. */
public enum BeaconType {
    ESTIMOTE_DEFAULT,
    EDDYSTONE_UID,
    EDDYSTONE_URL,
    EDDYSTONE_EID,
    PROXIMITY_BEACON,
    LOCATION_BEACON,
    NEARABLE
}
