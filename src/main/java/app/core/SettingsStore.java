package app.core;

/** The group of a device's settings that come with the device's cloud record; holds the factory of its calls. */
public class SettingsStore {
    public final ServiceCallFactory source;

    public SettingsStore(ServiceCallFactory source) {
        this.source = source;
    }
}
