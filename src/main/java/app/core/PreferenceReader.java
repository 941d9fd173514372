/*
 * Exposes single stored settings as ObservableCall values, each built by asking the
 * ServiceCallFactory for a call on one SettingKey. Most settings go through prepare and unwrap;
 * the install id and sync-on-wifi values are mapped through a handler instead, and showHints adds
 * a pre-check, a mapping and a listener before finish.
 */
package app.core;

import java.util.UUID;

public class PreferenceReader {
    public final ServiceCallFactory store;

    public PreferenceReader(ServiceCallFactory store) {
        this.store = store;
    }

    public ObservableCall<Boolean> readFlag() {
        return store.createCall(SettingKey.betaChannel).prepare().unwrap().observe();
    }

    public ObservableCall<UUID> readUuid() {
        // The stored value goes through UuidKeyHandler instead of being unwrapped directly.
        return store.createCall(SettingKey.installId).prepare().map(new UuidKeyHandler(this)).observe();
    }

    public ObservableCall<Integer> readIndex() {
        return store.createCall(SettingKey.uploadChunk).prepare().unwrap().observe();
    }

    public ObservableCall<Integer> readPriority() {
        return store.createCall(SettingKey.idleMinutes).prepare().unwrap().observe();
    }

    public ObservableCall<Integer> readRetryCount() {
        return store.createCall(SettingKey.loginAttempts).prepare().unwrap().observe();
    }

    public ObservableCall<Integer> readMaxSize() {
        return store.createCall(SettingKey.cacheTtl).prepare().unwrap().observe();
    }

    public ObservableCall<Boolean> readEnabled() {
        return store.createCall(SettingKey.compression).prepare().unwrap().observe();
    }

    public ObservableCall<Boolean> readActivated() {
        // The only chain that uses preCheck and listen; it ends with finish instead of starting
        // with prepare.
        return store.createCall(SettingKey.showHints).preCheck(new BooleanCallHandler(this)).map(new BooleanRequest(this)).listen(new BooleanStateListener(this)).finish().observe();
    }

    public ObservableCall<Integer> readLimit() {
        return store.createCall(SettingKey.bufferSize).prepare().unwrap().observe();
    }

    public ObservableCall<Boolean> readSession() {
        // The value passes through SyncWifiHandler instead of being unwrapped.
        return store.createCall(SettingKey.syncOnWifi).prepare().map(new SyncWifiHandler(this)).observe();
    }
}
