package app.core;

import java.util.Map;

/**
 * Hears the cloud's answer to the nearable settings that {@link RequestProcessor#onProperties} sent: once the cloud
 * has them, the same values are written to the device; a cloud failure goes to the callback.
 */
public class PropertiesSyncHandler implements ResultCallback9<BeaconDevice> {
    public final RequestProcessor processor;
    public final BleConnection connection;
    public final Map settings;
    public final Callback6 callback;

    public PropertiesSyncHandler(RequestProcessor processor, BleConnection connection, Map settings, Callback6 callback) {
        this.processor = processor;
        this.connection = connection;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BeaconDevice synced) {
        RequestProcessor.accessDispatchEach(this.processor, this.connection, this.settings, this.callback);
    }

    @Override
    public void onError(HttpErrorException error) {
        this.callback.onError(error.toResponse(RequestProcessor.getSession(this.processor)));
    }
}
