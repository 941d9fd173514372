package app.core;

/** The authorization of a beacon of newer firmware: once done, {@link GattServiceHandler2} reads the settings. */
public class SyncCallback implements Completion {
    public final GattServiceHandler2 owner;

    public SyncCallback(GattServiceHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        GattServiceHandler2.dispatchReadAll(this.owner);
    }

    @Override
    public void onFailure(DownloadException e) {
        GattServiceHandler2.dispatchSend(this.owner, e.getMessage(), e);
    }
}
