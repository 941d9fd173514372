package app.core;

public final class DeviceConfigBuilder extends MessageBuilder5<ValueMessage, DeviceConfigBuilder> implements BindingSource {
    public DeviceConfigBuilder(MessageTypeSwitchMap connector) {
        this();
    }

    public DeviceConfigBuilder() {
        super(ValueMessage.getDefaultInstance());
    }

    @Override
    public int getIndex() {
        return this.instance.getIndex();
    }

    public DeviceConfigBuilder setPriority(int i) {
        ensureMutable();
        ValueMessage.setValue(this.instance, i);
        return this;
    }

    public DeviceConfigBuilder clearPriority() {
        ensureMutable();
        ValueMessage.clearValue(this.instance);
        return this;
    }

    @Override
    public ByteString getBinding() {
        return this.instance.getBinding();
    }

    public DeviceConfigBuilder setPayload(ByteString byteBlock) {
        ensureMutable();
        ValueMessage.setData(this.instance, byteBlock);
        return this;
    }

    public DeviceConfigBuilder clearPayload() {
        ensureMutable();
        ValueMessage.clearData(this.instance);
        return this;
    }
}
