package app.core;

import android.location.Location;

/** Reads the device's location from its cloud record (the shadow's location), or null when it has none. */
public class LocationMapper implements Loader<Location> {
    public final LocationStreams streams;

    public LocationMapper(LocationStreams streams) {
        this.streams = streams;
    }

    @Override
    public void load(Reader3<Location> reader, BleConnection connection, Callback6<Location> callback) {
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new ResultCallback9<DiscoveryResult>() {
            @Override
            public void onSuccess(DiscoveryResult result) {
                GeoLocation geo = result.response == null ? null : result.response.location;
                if (geo == null || geo.latitude == null || geo.longitude == null) {
                    callback.onSuccess(null);
                    return;
                }
                Location location = new Location("");
                location.setLatitude(geo.latitude);
                location.setLongitude(geo.longitude);
                if (geo.accuracy != null) {
                    location.setAccuracy(geo.accuracy.floatValue());
                }
                callback.onSuccess(location);
            }

            @Override
            public void onError(HttpErrorException error) {
                callback.onError(new GeneralException(error));
            }
        });
    }
}
