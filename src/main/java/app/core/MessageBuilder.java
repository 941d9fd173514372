/*
 * Builds a ConnectionState around an instance held by MessageBuilderBase. Getters read that
 * instance directly. Every setter, adder and clearer first calls copyOnWrite, then changes the
 * instance through a static ConnectionState helper and returns this so calls can chain. The fields
 * covered are an int, an AddressInfo message and a SourceType enum.
 */
package app.core;

public final class MessageBuilder extends MessageBuilderBase<ConnectionState, MessageBuilder> implements ConnectionStateOrBuilder {
    public MessageBuilder(InitToken initToken) {
        // The InitToken argument is ignored; this only delegates to the no-argument constructor.
        this();
    }

    public MessageBuilder() {
        // Starts from ConnectionState.defaultInstance(), so a builder with no mutator calls reads
        // back that instance's values.
        super(ConnectionState.defaultInstance());
    }

    @Override
    public int getPort() {
        return this.instance.getPort();
    }

    public MessageBuilder setIntValue(int i) {
        // Each mutator calls copyOnWrite before touching this.instance; keep that order in any new
        // mutator.
        copyOnWrite();
        ConnectionState.setIntValueOf(this.instance, i);
        return this;
    }

    public MessageBuilder clearIntValue() {
        copyOnWrite();
        ConnectionState.clearIntValueOf(this.instance);
        return this;
    }

    @Override
    public boolean isConnected() {
        return this.instance.isConnected();
    }

    @Override
    public AddressInfo getAddress() {
        return this.instance.getAddress();
    }

    public MessageBuilder setMessageValue(AddressInfo value) {
        copyOnWrite();
        ConnectionState.setMessageValueOf(this.instance, value);
        return this;
    }

    /**
     * Passes the AddressInfoBuilder itself to the helper rather than a built AddressInfo.
     */
    public MessageBuilder setMessageBuilderValue(AddressInfoBuilder builderForValue) {
        copyOnWrite();
        ConnectionState.setBuilderValueOf(this.instance, builderForValue);
        return this;
    }

    public MessageBuilder addMessageValue(AddressInfo value) {
        copyOnWrite();
        ConnectionState.addMessageValueOf(this.instance, value);
        return this;
    }

    public MessageBuilder clearMessageValue() {
        copyOnWrite();
        ConnectionState.clearMessageValueOf(this.instance);
        return this;
    }

    @Override
    public SourceType getSource() {
        return this.instance.getSource();
    }

    public MessageBuilder setEnumValue(SourceType value) {
        copyOnWrite();
        ConnectionState.setEnumValueOf(this.instance, value);
        return this;
    }

    public MessageBuilder clearEnumValue() {
        copyOnWrite();
        ConnectionState.clearEnumValueOf(this.instance);
        return this;
    }
}
