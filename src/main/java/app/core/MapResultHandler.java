package app.core;

import java.util.Map;

/**
 * Hears the device's report settings that {@link SessionController} read on closing: when the device holds
 * error reports, has them read and sent to the cloud with the device's two version strings.
 */
public class MapResultHandler implements Callback6<Map<SettingKey, Object>> {
    public final SessionController controller;
    public final BleConnection connection;

    public MapResultHandler(SessionController controller, BleConnection connection) {
        this.controller = controller;
        this.connection = connection;
    }

    @Override
    public void onSuccess(Map<SettingKey, Object> values) {
        Object count = values.get(SettingKey.dashboardTab);
        if (count instanceof Number && ((Number) count).intValue() > 0) {
            SessionController.accessSendMessage(this.controller, this.connection,
                    String.valueOf(values.get(SettingKey.accountName)), String.valueOf(values.get(SettingKey.apiToken)));
        }
    }

    @Override
    public void onError(GeneralException error) {
        Logger3.error(String.valueOf(error.getMessage()));
    }
}
