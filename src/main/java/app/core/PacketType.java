package app.core;

/**
 * Kinds of advertising packet that the scanner recognises and keeps apart.
 */
public enum PacketType {
    ESTIMOTE_DEFAULT,
    IBEACON,
    LOCATION,
    NEARABLE,
    EDDYSTONE_UID,
    EDDYSTONE_TELEMETRY,
    TELEMETRY
}
