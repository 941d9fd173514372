package app.core;

/** Builder of {@link Config5}: a streaming AEAD key with HKDF (version, parameters, key bytes). */
public final class ValueBuilder5 extends MessageBuilder5<Config5, ValueBuilder5> {

    public ValueBuilder5() {
        super(Config5.getDefaultInstance());
    }

    public ValueBuilder5(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getCount();
    }

    public ValueBuilder5 setVersion(int value) {
        ensureMutable();
        Config5.setCountOf(instance, value);
        return this;
    }

    public ValueBuilder5 clearVersion() {
        ensureMutable();
        Config5.clearCountOf(instance);
        return this;
    }

    public KeyParams getParams() {
        return instance.getState();
    }

    public ValueBuilder5 setParams(KeyParams value) {
        ensureMutable();
        Config5.setConfigOf(instance, value);
        return this;
    }

    public ValueBuilder5 setParams(KeyParamsBuilder builderForValue) {
        ensureMutable();
        Config5.setConfigBuilderOf(instance, builderForValue);
        return this;
    }

    public ValueBuilder5 mergeParams(KeyParams value) {
        ensureMutable();
        Config5.mergeConfigOf(instance, value);
        return this;
    }

    public ValueBuilder5 clearParams() {
        ensureMutable();
        Config5.clearConfigOf(instance);
        return this;
    }

    public ByteString getPayload() {
        return instance.getOptions();
    }

    public ValueBuilder5 setPayload(ByteString value) {
        ensureMutable();
        Config5.setPayloadOf(instance, value);
        return this;
    }

    public ValueBuilder5 clearPayload() {
        ensureMutable();
        Config5.clearPayloadOf(instance);
        return this;
    }
}
