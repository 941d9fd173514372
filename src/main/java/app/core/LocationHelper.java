package app.core;

/** A group of the device's location settings held by {@link LocationStreams}; its queries build their calls on the factory that the streams hold. */
public class LocationHelper {
    public final LocationStreams owner;

    public LocationHelper(LocationStreams owner) {
        this.owner = owner;
    }
}
