/*
 * A builder for ValueData that starts from the default instance. Getters read the current instance
 * directly. Every setter, clear and merge first calls ensureMutable, then hands the change to a
 * static ValueData helper and returns this so calls can be chained. Any new mutator has to keep
 * that ensureMutable-first order.
 */
package app.core;

public final class ValueBuilder
extends MessageBuilder5<ValueData, ValueBuilder> implements ValueDataOrBuilder {
    @Override
    public int getIntValue() {
        return this.instance.getIntValue();
    }

    public ValueBuilder setIntValue(int n) {
        this.ensureMutable();
        ValueData.setIntValue(this.instance, n);
        return this;
    }

    public ValueBuilder clearIntValue() {
        this.ensureMutable();
        ValueData.clearIntValue(this.instance);
        return this;
    }

    @Override
    public boolean hasMessageValue() {
        return this.instance.hasMessageValue();
    }

    @Override
    public MessageValue getMessageValue() {
        return this.instance.getMessageValue();
    }

    public ValueBuilder setMessageValue(MessageValue messageValue) {
        this.ensureMutable();
        ValueData.setMessageValue(this.instance, messageValue);
        return this;
    }

    public ValueBuilder setMessageValueBuilder(MessageBuilder6 messageBuilder6) {
        this.ensureMutable();
        // Hands the nested builder to ValueData, which sets the message field from it.
        ValueData.setMessageValueBuilder(this.instance, messageBuilder6);
        return this;
    }

    public ValueBuilder mergeMessageValue(MessageValue messageValue) {
        this.ensureMutable();
        // Unlike setMessageValue, this merges the given message into the existing message field
        // instead of replacing it.
        ValueData.mergeMessageValue(this.instance, messageValue);
        return this;
    }

    public ValueBuilder clearMessageValue() {
        this.ensureMutable();
        ValueData.clearMessageValue(this.instance);
        return this;
    }

    @Override
    public ByteString getBytesValue() {
        return this.instance.getBytesValue();
    }

    public ValueBuilder setBytesValue(ByteString byteString) {
        this.ensureMutable();
        ValueData.setBytesValue(this.instance, byteString);
        return this;
    }

    public ValueBuilder clearBytesValue() {
        this.ensureMutable();
        ValueData.clearBytesValue(this.instance);
        return this;
    }

    public ValueBuilder() {
        super(ValueData.getDefaultInstance());
    }

    public ValueBuilder(BuilderMarker marker) {
        // The marker is not used; this is the same as the no-argument constructor.
        this();
    }
}
