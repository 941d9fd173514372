package app.core;

import android.location.Location;

/** Accepts a location to write only when it is on the globe: latitude within ±90, longitude within ±180. */
public class LocationFilter implements EventDispatcher3<Location> {
    public final LocationStreams streams;

    public LocationFilter(LocationStreams streams) {
        this.streams = streams;
    }

    @Override
    public void dispatch(Location value, CharacteristicSpec<Location> spec, TransportListener listener) {
        boolean valid = value != null
                && value.getLatitude() >= -90.0 && value.getLatitude() <= 90.0
                && value.getLongitude() >= -180.0 && value.getLongitude() <= 180.0;
        listener.onStateChanged(valid, new StatusInfo2(0, ""));
    }
}
