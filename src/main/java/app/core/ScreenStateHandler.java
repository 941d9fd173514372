/*
 * Maps a reply's first byte to a display mode for the callback, or defers to a scheduled motion
 * sensor operation when the debugMode characteristic exists; errors pass straight to the callback.
 */
package app.core;

public class ScreenStateHandler implements MessageListener {
    public final BleConnection prefs;
    public final ListenerRegistrar context;
    public final Callback6 displayController;

    public ScreenStateHandler(ListenerRegistrar registrar, BleConnection connection, Callback6 callback) {
        context = registrar;
        prefs = connection;
        displayController = callback;
    }

    @Override
    public void onBytes(byte[] data) {
        // Any non-zero first byte means enabled, so {0x02} gives FLIP_TO_SLEEP on the direct path;
        // an empty array throws here.
        boolean enabled = data[0] != 0;
        if (prefs.hasCharacteristic(SettingKey.debugMode)) {
            prefs.scheduleOperation(TypeCodes.MOTION_SENSOR, new MotionSensorListener(this, enabled));
        } else if (enabled) {
            displayController.onSuccess(ConditionalMode.FLIP_TO_SLEEP);
        } else {
            displayController.onSuccess(ConditionalMode.OFF);
        }
    }

    @Override
    public void onResult(GeneralException error) {
        displayController.onError(error);
    }
}
