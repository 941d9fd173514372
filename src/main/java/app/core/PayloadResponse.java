package app.core;

/**
 * A generic advertiser frame of a device's settings ({@link BeaconPayload#genericFrames}), known by its number:
 * its value (a number or the bytes of its payload) and an int value.
 */
public class PayloadResponse extends RemoteSettings {
    public int number;
    public Object value;
    public Integer intValue;
}
