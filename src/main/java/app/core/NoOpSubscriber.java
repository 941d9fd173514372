/*
 * A callback that ignores both of its events, so errors and results from the BeaconClient are
 * dropped.
 */
package app.core;

public class NoOpSubscriber implements Callback<Object> {
    public final BeaconClient source;

    public NoOpSubscriber(BeaconClient beaconClient) {
        this.source = beaconClient;
    }

    @Override
    public void onSubscribe(HttpClientException httpClientException) {
    }

    @Override
    public void onNext(Object obj, Context2 context2) {
    }
}
