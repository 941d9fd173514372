/*
 * Exposes two boolean preferences from the ClientHub's backend: region, unwrapped and turned into
 * an ObservableCall, and autoSync as a Reader3 lookup. Each call fetches the backend again.
 */
package app.core;

public class QueryProvider {
    public final ClientHub source;

    public QueryProvider(ClientHub source) {
        this.source = source;
    }

    public ObservableCall<Boolean> queryActive() {
        return ClientHub.getBackend(this.source).preference(SettingKey.region).asBoolean().unwrap().toCall();
    }

    public Reader3<Boolean> queryIdle() {
        return ClientHub.getBackend(this.source).preference(SettingKey.autoSync).asBoolean().toLookup();
    }
}
