package app.core;

/**
 * Reads the motion sensor's state for a {@link ScreenStateHandler} on a beacon that has one: flip to sleep stands
 * only while both the setting and the motion sensor are on.
 */
public final class MotionSensorListener implements MessageListener {
    public final ScreenStateHandler owner;
    public final boolean enabled;

    public MotionSensorListener(ScreenStateHandler owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onBytes(byte[] data) {
        owner.displayController.onSuccess(enabled && data[0] != 0 ? ConditionalMode.FLIP_TO_SLEEP : ConditionalMode.OFF);
    }

    @Override
    public void onResult(GeneralException error) {
        owner.displayController.onError(error);
    }
}
