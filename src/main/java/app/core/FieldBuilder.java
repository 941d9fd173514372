package app.core;

/** Builder of {@link ConfigMessage8}: the parameters of a streaming AEAD key with HMAC. */
public final class FieldBuilder extends MessageBuilder5<ConfigMessage8, FieldBuilder> {

    public FieldBuilder() {
        super(ConfigMessage8.getDefaultInstance());
    }

    public FieldBuilder(Object unused) {
        this();
    }

    public int getCount() {
        return instance.getCount();
    }

    public FieldBuilder setCount(int value) {
        ensureMutable();
        ConfigMessage8.setCount(instance, value);
        return this;
    }

    public FieldBuilder clearCount() {
        ensureMutable();
        ConfigMessage8.clearCount(instance);
        return this;
    }

    public int getNumber() {
        return instance.getNumber();
    }

    public FieldBuilder setNumber(int value) {
        ensureMutable();
        ConfigMessage8.setNumber(instance, value);
        return this;
    }

    public FieldBuilder clearNumber() {
        ensureMutable();
        ConfigMessage8.clearNumber(instance);
        return this;
    }

    public HashAlgorithm2 getOptions() {
        return instance.getOptions();
    }

    public FieldBuilder setMode(HashAlgorithm2 value) {
        ensureMutable();
        ConfigMessage8.setMode(instance, value);
        return this;
    }

    public FieldBuilder setModeValue(int value) {
        ensureMutable();
        ConfigMessage8.setModeValue(instance, value);
        return this;
    }

    public FieldBuilder clearMode() {
        ensureMutable();
        ConfigMessage8.clearMode(instance);
        return this;
    }

    public Nested getParser() {
        return instance.getParser();
    }

    public FieldBuilder setOptions(Nested value) {
        ensureMutable();
        ConfigMessage8.setOptions(instance, value);
        return this;
    }

    public FieldBuilder setOptionsBuilder(MessageBuilder8 builderForValue) {
        ensureMutable();
        ConfigMessage8.setOptionsBuilder(instance, builderForValue);
        return this;
    }

    public FieldBuilder mergeOptions(Nested value) {
        ensureMutable();
        ConfigMessage8.mergeOptions(instance, value);
        return this;
    }

    public FieldBuilder clearOptions() {
        ensureMutable();
        ConfigMessage8.clearOptions(instance);
        return this;
    }
}
