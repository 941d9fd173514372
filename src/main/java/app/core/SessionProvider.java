package app.core;

/** The bound service's side of a {@link ServiceHub}: opens the session of a device. */
public interface SessionProvider {
    BeaconSession open(ParcelableKey key);
}
