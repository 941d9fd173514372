package app.core;

/** ResultListener that forwards information from the discovery callback to a {@link Callback6}. */
public class ConnectionEventListener implements ResultCallback9<DiscoveryResult> {
    public final SubscriptionHandler gattHolder;
    public final Callback6 eventSink;
    @Override
    public void onDeviceInfo(DiscoveryResult deviceInfo) {
        if(deviceInfo.scanRecord != null && deviceInfo.deviceInfo.serialNumber != null) {
            eventSink.onSuccess(deviceInfo.deviceInfo.serialNumber.value);
        }else {
            eventSink.onSuccess(null);
        }
    }

    public ConnectionEventListener(SubscriptionHandler gattHolder, Callback6 eventSink) {
        this.gattHolder = gattHolder;
        this.eventSink = eventSink;
    }

    @Override
    public void onError(HttpErrorException error) {
        eventSink.onError(new GeneralException(error));
    }
}
