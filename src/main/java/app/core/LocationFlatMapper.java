package app.core;

import android.location.Location;

/** Writes the device's location into its cloud record (the shadow's location). */
public class LocationFlatMapper implements ValueDispatcher<Location> {
    public final LocationStreams streams;

    public LocationFlatMapper(LocationStreams streams) {
        this.streams = streams;
    }

    @Override
    public void dispatch(Reader3<Location> reader, BleConnection connection, RequestCallbacks callbacks, Location value,
                         Callback6<Location> callback) {
        DiscoveryResult request = new DiscoveryResult();
        request.identifier = connection.getDeviceInfo().payload;
        request.response = new LocationResponse();
        request.response.location = new GeoLocation();
        request.response.location.latitude = value.getLatitude();
        request.response.location.longitude = value.getLongitude();
        if (value.hasAccuracy()) {
            request.response.location.accuracy = (double) value.getAccuracy();
        }
        BeaconClient.getInstance().synchronizeDeviceSettings(request, new ResultCallback9<DiscoveryResult>() {
            @Override
            public void onSuccess(DiscoveryResult result) {
                callback.onSuccess(value);
            }

            @Override
            public void onError(HttpErrorException error) {
                callback.onError(new GeneralException(error));
            }
        });
    }
}
