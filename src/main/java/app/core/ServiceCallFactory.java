package app.core;

public class ServiceCallFactory {
    public BinaryId client;
    public SubscriptionHolder platform;

    public static BinaryId getClient(ServiceCallFactory factory) {
        return factory.client;
    }

    public ServiceCallFactory(SubscriptionHolder context) {
        this.client = context.getSource().getDeviceInfo().client;
        this.platform = context;
    }

    public <T> QueryBuilder2<T> createCall(SettingKey descriptor) {
        return new QueryBuilder2<>(this, descriptor);
    }

    public Builder4 newBridge() {
        return new ValueStore(platform);
    }
}
