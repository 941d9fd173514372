/*
 * Callbacks for requests on a BLE connection: creating and destroying it, fetching a discovery
 * result by id, reading properties, and setting one typed property. Every method except onDestroy
 * answers through a Callback6.
 */
package app.core;

import java.util.Map;

public interface RequestCallbacks {
    void onCreate(BleConnection bleConnection, DiscoveryResult discoveryResult, Callback6 callback6);

    void onDestroy(BleConnection bleConnection);

    void onFetch(BinaryId binaryId, Callback6<DiscoveryResult> callback6);

    void onProperties(BleConnection bleConnection, Map<ObservableCall, Object> map, Callback6<Map<SettingKey, Object>> callback6);

    <T> void onSetProperty(BinaryId binaryId, BleConnection bleConnection, SettingKey<T> settingKey, T t, Callback6<T> callback6);
}
