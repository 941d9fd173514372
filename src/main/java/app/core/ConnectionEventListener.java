/*
 * Turns a discovery result into exactly one call on the event sink. A result that has both a
 * response and an indoor location yields its identifier through onSuccess. Any other result yields
 * onSuccess(null), and HTTP errors reach onError wrapped in a GeneralException.
 */
package app.core;

/** ResultListener that forwards information from the discovery callback to a {@link Callback6}. */
public class ConnectionEventListener implements ResultCallback9<DiscoveryResult> {
    public final Loader<String> gattHolder;
    public final Callback6 eventSink;
    @Override
    public void onDeviceInfo(DiscoveryResult deviceInfo) {
        // Both links are checked because either one may be null, and a missing one must still
        // report success, not throw.
        if(deviceInfo.response != null && deviceInfo.response.indoorLocation != null) {
            eventSink.onSuccess(deviceInfo.response.indoorLocation.identifier);
        }else {
            eventSink.onSuccess(null);
        }
    }

    public ConnectionEventListener(Loader<String> gattHolder, Callback6 eventSink) {
        this.gattHolder = gattHolder;
        this.eventSink = eventSink;
    }

    @Override
    public void onError(HttpErrorException error) {
        eventSink.onError(new GeneralException(error));
    }
}
