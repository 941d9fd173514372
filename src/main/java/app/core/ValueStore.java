/*
 * Collects option values keyed by ObservableCall in insertion order. setCallback then passes the
 * whole map and the callback to the host source's profile info, but only while the host is active.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValueStore implements Builder4 {
    public Map<ObservableCall, Object> values = new LinkedHashMap<>();
    public final SubscriptionHolder host;

    public ValueStore(SubscriptionHolder host) {
        this.host = host;
    }

    @Override
    public <T> Builder4 setOption(ObservableCall<T> writer, T value) {
        // A repeated key replaces its value but keeps its original position in the map's order.
        this.values.put(writer, value);
        return this;
    }

    @Override
    public Refreshable setCallback(Callback6 callback) {
        // A new CompletionFlag is returned either way. When the host is inactive, nothing is sent
        // and the callback is not invoked here.
        Refreshable refreshable = new CompletionFlag();
        if (this.host.isActive()) {
            this.host.getSource().getProfileInfo().onProperties(this.host.getSource(), this.values, callback);
        }
        return refreshable;
    }
}
