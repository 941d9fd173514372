package app.core;

/**
 * What the signal filter keeps for one device: the filter that smooths its signal strength and
 * when the device was last heard.
 */
public class DeviceState {
    public ValueMapper2 filter;
    public long lastSeen;

    public DeviceState(Object unused) {
    }
}
