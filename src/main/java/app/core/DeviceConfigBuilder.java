/*
 * Fluent builder for a ValueMessage that starts from the default instance. Each setter and clearer
 * calls ensureMutable before changing the instance and returns this, so calls can be chained.
 * getIndex and getBinding read straight from the message being built.
 */
package app.core;

public final class DeviceConfigBuilder extends MessageBuilder5<ValueMessage, DeviceConfigBuilder> implements BindingSource {
    public DeviceConfigBuilder(MessageTypeSwitchMap connector) {
        // The connector argument is ignored; this only delegates to the no-argument constructor.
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
        ValueMessage.setValueField(this.instance, i);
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

    // The names under which the hybrid encryption's DEM helper builds a key from a template key.
    public DeviceConfigBuilder setPrimitive(ValueMessage prototype) {
        // Merges the prototype's fields into the instance under construction rather than storing
        // the prototype itself.
        return mergeFrom2(prototype);
    }

    /**
     * Alias for setPayload, so it has the same ensureMutable check and the same effect on the data
     * field.
     */
    public DeviceConfigBuilder setData(ByteString byteBlock) {
        return setPayload(byteBlock);
    }
}
