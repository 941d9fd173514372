package app.core;

/** The profiles that {@link GattServiceDetector} tells apart by the GATT services that a device offers. */
public enum BeaconType2 {
    CHARACTERISTIC,
    PACKET,
    NEARABLE
}
