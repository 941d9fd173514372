/*
 * Bridges a DiscoveryResult callback to a Callback6 listener. Success reports the stored
 * destination location and ignores the result itself, and an HttpErrorException is wrapped in a
 * GeneralException before reaching the listener.
 */
package app.core;

import android.location.Location;

public class LocationCallbackAdapter2 implements ResultCallback9<DiscoveryResult> {

    public final LocationOwner owner;
    public final Callback6 listener;
    public final Location destinationLocation;

    public LocationCallbackAdapter2(LocationOwner owner, Callback6 listener, Location destinationLocation) {
        this.owner = owner;
        this.listener = listener;
        this.destinationLocation = destinationLocation;
    }

    @Override
    public void onSuccess(DiscoveryResult o) {
        listener.onSuccess(destinationLocation);
    }

    @Override
    public void onError(HttpErrorException e) {
        listener.onError(new GeneralException(e));
    }
}
