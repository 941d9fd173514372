/*
 * An insertion-ordered map that stores an entry only if its value is non-null and the BLE
 * connection reports a characteristic for its SettingKey.
 */
package app.core;

import java.util.LinkedHashMap;

public class FilteredMap
extends LinkedHashMap<SettingKey, Object> {
    public final SessionController registry;
    public final BleConnection filter;

    public FilteredMap(SessionController sessionController, BleConnection bleConnection) {
        this.registry = sessionController;
        this.filter = bleConnection;
    }

    @Override
    public Object put(SettingKey settingKey, Object object) {
        // A rejected put leaves the map unchanged. Either way the method returns the given value
        // rather than the previous mapping, so a caller cannot tell from the result whether it was
        // stored.
        if (object != null && this.filter.hasCharacteristic(settingKey)) {
            super.put(settingKey, object);
        }
        return object;
    }
}
