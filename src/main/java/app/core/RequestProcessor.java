/*
 * Handles configuration requests for the NEARABLE beacon type over a BLE connection. Each setting
 * is routed by whether handlers has an accessor for its key: such settings go through
 * BeaconClient.syncNearable, the rest are written to device characteristics. Callback objects
 * built here receive this processor and reach its private state and methods, such as startOnce and
 * dispatchDirect, through the static accessors.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestProcessor implements RequestCallbacks {

    public BinaryId session;
    /**
     * Accessors for the settings that go through syncNearable rather than a direct characteristic
     * write; filled once in the constructor.
     */
    public Map<SettingKey, FieldAccessor3> handlers;
    public Context context;
    public DiscoveryResult request;
    public BeaconClient scheduler;
    public Options2 state;

    /**
     * These static accessors exist for the callback classes, which hold this processor but cannot
     * reach its private members directly.
     */
    public static void accessDispatchDirect(RequestProcessor processor, BleConnection connection, BinaryId id, SettingKey character, Object value, Callback6 callback) {
        processor.dispatchDirect(connection, id, character, value, callback);
    }

    public static Options2 getState(RequestProcessor processor) {
        return processor.state;
    }

    public static BinaryId getSession(RequestProcessor processor) {
        return processor.session;
    }

    public static void accessStartOnce(RequestProcessor processor, DiscoveryResult discoveryResult, Options2 options) {
        processor.startOnce(discoveryResult, options);
    }

    public static void accessDispatchEach(RequestProcessor processor, BleConnection connection, Map properties, Callback6 callback) {
        processor.dispatchEach(connection, properties, callback);
    }

    // The same bridges under the names that other callback classes call them by.
    public static void startOnce(RequestProcessor processor, DiscoveryResult discoveryResult, Options2 options) {
        processor.startOnce(discoveryResult, options);
    }

    public static void dispatchRequest(RequestProcessor processor, BleConnection connection, BinaryId id, SettingKey character, Object value, Callback6 callback) {
        processor.dispatchDirect(connection, id, character, value, callback);
    }

    public static DiscoveryResult getRequest(RequestProcessor processor) {
        return processor.request;
    }

    public RequestProcessor(Context context, ParcelableKey identifier) {
        scheduler = BeaconClient.getInstance();
        this.context = context;
        // The session id comes from the identifier's payload and also becomes the identifier of
        // the preset request result.
        this.session = identifier.payload;
        this.state = new Options2(null);
        request = new DiscoveryResult();
        request.identifier = this.session;
        request.settings = new ConfigBundle();
        this.handlers = BeaconMaps.forType(BeaconType.NEARABLE);
    }

    @Override
    public void onCreate(BleConnection connection, DiscoveryResult request, Callback6 callback) {
        // Values found in the settings go to writeProperties; keys with no value go to
        // getProperties to be read from the device.
        Map<SettingKey, Object> writeProperties = new NonNullMap(this, connection);
        List<SettingKey> getProperties = new GuardedList2(this, connection);
        Logger3.debug(StringCipher.decode("", (short) (KeySource.value() ^ 0x41a),
                (short) (KeySource.value() ^ 0x10de)));
        collectResults(writeProperties, getProperties, request.settings);
        if (writeProperties.isEmpty()) {
            // No properties to write
            if (getProperties.isEmpty()) {
                // No properties to read
                // End immediately
                callback.onSuccess(null);
            }
        } else {
            // Create callback instance
            CountingCallback localCallback = new CountingCallback(this, writeProperties, getProperties, callback);
            // Write properties
            for (Map.Entry<SettingKey, Object> entry : writeProperties.entrySet()) {
                // Each write reports to the shared CountingCallback through its own EntryPrinter,
                // which also receives the entry being written.
                connection.writeCharacteristic(entry.getKey(), entry.getValue(), new EntryPrinter(this, localCallback, entry));
            }
            // Read properties
            // Create temporary result object
            Options2 options = new Options2(null);
            // Reads fill a separate result that shares the request's settings bundle and
            // identifier, and one Options2 goes to every read observer; because startOnce acts
            // only while that object's enabled flag is false, a shared Options2 allows at most one
            // sync through startOnce for the batch.
            DiscoveryResult tempRequest = new DiscoveryResult();
            tempRequest.settings = request.settings;
            tempRequest.identifier = request.identifier;
            for (SettingKey characteristic : getProperties) {
                connection.readCharacteristic(characteristic, new TeeObserver(this, characteristic, tempRequest, options, localCallback));
            }
            return;
        }
    }

    // Splits the settings into values to write and keys whose value has to be read
    private void collectResults(Map<SettingKey, Object> bundle, List<SettingKey> callback, ConfigBundle config) {
        // Every handler is asked for its value in config: a non-null value means it was supplied
        // and goes to the write map, null means its key goes to the read list.
        for (Map.Entry<SettingKey, FieldAccessor3> entry : handlers.entrySet()) {
            try {
                Object any = entry.getValue().readFrom(config);
                if (any != null) {
                    bundle.put(entry.getKey(), any);
                } else {
                    callback.add(entry.getKey());
                }
            } catch (Exception ex) {}
        }
    }

    @Override
    public void onDestroy(BleConnection connection) {}

    private void startOnce(DiscoveryResult discoveryResult, Options2 localTimerCallback) {
        // Setting enabled before the sync call means a second call with the same Options2 does
        // nothing, even while the first sync is still pending.
        if (!localTimerCallback.enabled) {
            localTimerCallback.enabled = true;
            scheduler.syncNearable(this.session, RequestMapper.toMap(discoveryResult), new ResultHandler3(this, localTimerCallback, discoveryResult));
        }
    }

    @Override
    public void onFetch(BinaryId id, Callback6<DiscoveryResult> callback) {
        BeaconClient instance = BeaconClient.getInstance();
        // The lookup uses this processor's session in hex, while id is only handed to the response
        // handler.
        instance.getNearableDetails(this.session.toHexString(), new ResponseHandler2(this, callback, id));
    }

    @Override
    public <T> void onSetProperty(BinaryId id, BleConnection connection, SettingKey<T> character, T value, Callback6<T> callback) {
        // A key the connection lacks fails at once with LookupException2, before any sync or
        // write.
        if (!connection.hasCharacteristic(character)) {
            callback.onError(new LookupException2(character));
        } else {
            DiscoveryResult Request = new DiscoveryResult();
            Request.settings = new ConfigBundle();
            Request.identifier = id;
            // Keys with an accessor are written into a fresh ConfigBundle and synced, and
            // ResultDispatcher4 gets the connection, id, key, value and callback, the same
            // arguments the dispatchDirect bridges take; keys without one are written straight to
            // the device.
            FieldAccessor3 accessor = handlers.get(character);
            if (accessor != null) {
                accessor.writeTo(Request.settings, value);
                scheduler.syncNearable(id, RequestMapper.toMap(Request), new ResultDispatcher4(this, connection, id, character, value, callback));
            } else {
                connection.writeCharacteristic(character, value, callback);
            }
        }
    }

    private <T> void dispatchDirect(BleConnection connection, BinaryId id, SettingKey<T> character, T value, Callback6<T> callback) {
        connection.writeCharacteristic(character, value, new ChainedListener(this, character, callback));
    }

    @Override
    public void onProperties(BleConnection connection, Map<ObservableCall, Object> properties, Callback6<Map<SettingKey, Object>> callback) {
        DiscoveryResult Request = new DiscoveryResult();
        Request.identifier = session;
        Request.updatedSettings = new ConfigBundle();
        // expectedCallback is acquired before any write; when no setting needs syncing it is
        // completed with onSuccess(null) at the end.
        RefCountedWrapper expectation = new RefCountedWrapper(callback);
        Callback6 expectedCallback = expectation.acquire();
        boolean changedConfig = false;
        Map<SettingKey, Object> expectedSettings = new HashMap<>();
        for (Map.Entry<ObservableCall, Object> entry : properties.entrySet()) {
            // Each property with an accessor is queued into updatedSettings and remembered in
            // expectedSettings; every other property is written to the device with its own
            // acquired callback, whatever hasCharacteristic returns.
            FieldAccessor3 setting = handlers.get((entry.getKey()).getSettingKey());
            if (setting != null) {
                setting.writeTo(Request.updatedSettings, entry.getValue());
                expectedSettings.put((entry.getKey()).getSettingKey(), entry.getValue());
                changedConfig = true;
            } else if (connection.hasCharacteristic((entry.getKey()).getSettingKey())) {
                connection.writeCharacteristic((entry.getKey()).getSettingKey(), entry.getValue(), expectation.acquire());
            } else {
                connection.writeCharacteristic((entry.getKey()).getSettingKey(), entry.getValue(), expectation.acquire());
            }
        }
        if (changedConfig) {
            scheduler.syncNearable(session, RequestMapper.toMap(Request), new PropertiesSyncHandler(this, connection, expectedSettings, callback));
        } else {
            expectedCallback.onSuccess(null);
        }
    }

    private void dispatchEach(BleConnection connection, Map<SettingKey, Object> properties, Callback6 callback) {
        // One callback is acquired per entry, each paired with a MapEntryCallback for that entry.
        RefCountedWrapper aggregatedCallback = new RefCountedWrapper(callback);
        for (Map.Entry<SettingKey, Object> extra : properties.entrySet()) {
            connection.writeCharacteristic(extra.getKey(), extra.getValue(), aggregatedCallback.acquireWith(new MapEntryCallback(this, extra)));
        }
    }
}
