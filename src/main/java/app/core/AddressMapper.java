package app.core;

/** Reads the device's name from its cloud record (the shadow's name). */
public class AddressMapper implements Loader<String> {
    public final LocationStreams streams;

    public AddressMapper(LocationStreams streams) {
        this.streams = streams;
    }

    @Override
    public void load(Reader3<String> reader, BleConnection connection, Callback6<String> callback) {
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new ResultCallback9<DiscoveryResult>() {
            @Override
            public void onSuccess(DiscoveryResult result) {
                callback.onSuccess(result.response == null ? null : result.response.name);
            }

            @Override
            public void onError(HttpErrorException error) {
                callback.onError(new GeneralException(error));
            }
        });
    }
}
