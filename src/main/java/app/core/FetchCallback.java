package app.core;

import java.util.Set;

/** Ends a write of a setting that is kept in the cloud record: once the record is synced, the value is written. */
public class FetchCallback implements ResultCallback9<DiscoveryResult> {
    public final ItemFetcher owner;
    public final Callback6 callback;
    public final Set<String> value;

    public FetchCallback(ItemFetcher owner, Callback6 callback, Set<String> value) {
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
