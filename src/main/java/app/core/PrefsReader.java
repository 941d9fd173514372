package app.core;

/** The group of a device's stored settings that are read from the cloud record; holds the factory of its calls. */
public class PrefsReader {
    public final ServiceCallFactory source;

    public PrefsReader(ServiceCallFactory source) {
        this.source = source;
    }
}
