/*
 * Forwards the outcome of an open request to every DeviceConnectionCallback registered for the
 * handler's owner. A success passes the event itself. A failure is logged first and then passed on
 * as an Event carrying the code -3 and the exception.
 */
package app.core;

import java.util.Set;

public class EventDispatcher4 implements ResultCallback9<OpenEvent> {
    public final CloudConnectionHandler source;

    public EventDispatcher4(CloudConnectionHandler eventSource) {
        this.source = eventSource;
    }

    @Override
    public void onSuccess(OpenEvent o) {
        for (DeviceConnectionCallback callback : (Set<DeviceConnectionCallback>) BeaconManager.getListeners(this.source.owner)) {
            callback.onEvent(o);
        }
    }

    @Override
    public void onError(HttpErrorException exception) {
        Logger3.errorWithThrowable(AttributionHelper.decode2("", (short) (KeyProviderB.value() ^ 0xfffff1ec), (short) (KeyProviderB.value() ^ 0xffffa635)), exception);
        for (DeviceConnectionCallback callback : (Set<DeviceConnectionCallback>) BeaconManager.getListeners(this.source.owner)) {
            // Each listener gets its own Event, built with the fixed code -3 and the original
            // exception.
            callback.onError(new Event(-3, exception));
        }
    }
}
