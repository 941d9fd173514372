package app.core;

/** Reads back {@link ConfigField#MODE_SEL} for a {@link MutationSubscriber} with a {@link ValueModeCodec}. */
public final class ModeListener implements MessageListener {
    public final MutationSubscriber owner;
    public final Callback6<BroadcastingScheme> callback;

    public ModeListener(MutationSubscriber owner, Callback6<BroadcastingScheme> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onBytes(byte[] data) {
        callback.onSuccess(new ValueModeCodec().decode(data));
    }

    @Override
    public void onResult(GeneralException error) {
        callback.onError(error);
    }
}
