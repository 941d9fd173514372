package app.core;

/** Ends a write of a setting that is kept in the cloud record: once the record is synced, the value is written. */
public class SyncResultCallback implements ResultCallback9<DiscoveryResult> {
    public final BooleanRequest owner;
    public final Callback6 callback;
    public final Boolean value;

    public SyncResultCallback(BooleanRequest owner, Callback6 callback, Boolean value) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onSuccess(DiscoveryResult result) {
        this.callback.onSuccess(this.value);
    }

    @Override
    public void onError(HttpErrorException error) {
        this.callback.onError(new GeneralException(error));
    }
}
