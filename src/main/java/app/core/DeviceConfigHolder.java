/*
 * Holds the latest device configuration and pushes each new value to registered listeners.
 * setConfig assigns the field first and then notifies every listener in registration order.
 */
package app.core;

import com.zebra.backsafe.android.helpers.DeviceConfigDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceConfigHolder {
    public DeviceConfigDTO.DeviceConfig config;
    /**
     * Duplicates are allowed: a listener added twice is notified twice, and removeListener removes
     * only one occurrence.
     */
    public final List<ConfigUpdateListener> listeners = new ArrayList();

    public void addListener(ConfigUpdateListener configUpdateListener) {
        this.listeners.add(configUpdateListener);
    }

    public void removeListener(ConfigUpdateListener configUpdateListener) {
        this.listeners.remove(configUpdateListener);
    }

    private void notifyListeners() {
        // Listeners must not add or remove listeners from inside onConfigUpdated, because the
        // ArrayList iterator would then throw ConcurrentModificationException.
        Iterator<ConfigUpdateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onConfigUpdated(this.config);
        }
    }

    public void setConfig(DeviceConfigDTO.DeviceConfig deviceConfig) {
        this.config = deviceConfig;
        notifyListeners();
    }
}
