package app.core;

/** Hands a nearable's cloud record that {@link RequestHandler} asked for to its listener; a failure leaves none. */
public class NearableCallback implements ResultCallback9<BeaconDevice> {
    public final RequestHandler owner;
    public final ValueListener<BeaconDevice> listener;

    public NearableCallback(RequestHandler owner, ValueListener<BeaconDevice> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BeaconDevice device) {
        this.listener.onValue(device);
    }

    @Override
    public void onError(HttpErrorException error) {
        this.listener.onClear();
    }
}
