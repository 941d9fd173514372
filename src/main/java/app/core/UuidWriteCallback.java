package app.core;

import java.util.UUID;

/** Ends the id write of a {@link UuidSerializer}: the switch's new value, or the failure, goes to its callback. */
public class UuidWriteCallback implements Callback6<UUID> {
    public final UuidSerializer owner;

    public UuidWriteCallback(UuidSerializer owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UUID written) {
        this.owner.delegate.onSuccess(this.owner.useTimestamp);
    }

    @Override
    public void onError(GeneralException error) {
        this.owner.delegate.onError(error);
    }
}
