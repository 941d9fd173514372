package app.core;

/** Reads back {@link ConfigField#MOTION_ONLY_ADV_EN} for a {@link MotionAdvertisingHandler}: 1 is motion only. */
public final class MotionAdvertisingCallback implements MessageListener {
    public final MotionAdvertisingHandler owner;
    public final Callback6<ConditionalMode> callback;

    public MotionAdvertisingCallback(MotionAdvertisingHandler owner, Callback6<ConditionalMode> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onBytes(byte[] data) {
        callback.onSuccess(data[0] == 1 ? ConditionalMode.MOTION_ONLY : ConditionalMode.OFF);
    }

    @Override
    public void onResult(GeneralException error) {
        callback.onError(error);
    }
}
