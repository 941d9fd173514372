/*
 * Builds typed setting queries. The constructor takes the client id from the context's device
 * info, each query method wraps a SettingKey in a new QueryBuilder2 bound to this factory, and
 * newBridge wraps the stored context in a ValueStore.
 */
package app.core;

public class ServiceCallFactory {
    public BinaryId client;
    public SubscriptionHolder platform;

    public static BinaryId getClient(ServiceCallFactory factory) {
        return factory.client;
    }

    public ServiceCallFactory(SubscriptionHolder context) {
        // The payload is read once here, so client keeps this value unless the field is assigned
        // directly.
        this.client = context.getSource().getDeviceInfo().payload;
        this.platform = context;
    }

    public <T> QueryBuilder2<T> createCall(SettingKey<T> descriptor) {
        return new QueryBuilder2<>(this, descriptor);
    }

    // The same under the names that the setting groups call them by.
    public static BinaryId clientOf(ServiceCallFactory factory) {
        return factory.client;
    }

    /**
     * Each alias below only calls createCall, so every call returns a new builder.
     */
    public <T> QueryBuilder2<T> select(SettingKey<T> key) {
        return createCall(key);
    }

    public <T> QueryBuilder2<T> forKey(SettingKey<T> key) {
        return createCall(key);
    }

    public <T> QueryBuilder2<T> preference(SettingKey<T> key) {
        return createCall(key);
    }

    public <T> QueryBuilder2<T> queryBy(SettingKey<T> key) {
        return createCall(key);
    }

    public <T> QueryBuilder2<T> query(SettingKey<T> key) {
        return createCall(key);
    }

    public Builder4 newBridge() {
        return new ValueStore(platform);
    }
}
