package app.core;

import java.util.List;

/** Builder of {@link Key}. */
public final class KeyBuilder extends MessageBuilder5<Key, KeyBuilder> {
    public KeyBuilder() {
        super(Key.getDefaultInstance());
    }

    public KeyBuilder(Object unused) {
        this();
    }

    public KeyData getKeyData() {
        return instance.getKeyData();
    }

    public KeyBuilder setKeyData(KeyData value) {
        ensureMutable();
        Key.setKeyData(instance, value);
        return this;
    }

    public boolean hasKeyData() {
        return instance.hasKeyData();
    }

    public KeyBuilder mergeKeyData(KeyData value) {
        ensureMutable();
        Key.mergeKeyData(instance, value);
        return this;
    }

    public KeyBuilder clearKeyData() {
        ensureMutable();
        Key.clearKeyData(instance);
        return this;
    }

    public KeyStatus getStatus() {
        return instance.getStatus();
    }

    public KeyBuilder setStatus(KeyStatus value) {
        ensureMutable();
        Key.setStatus(instance, value);
        return this;
    }

    public int getStatusValue() {
        return instance.getStatusValue();
    }

    public KeyBuilder setStatusValue(int value) {
        ensureMutable();
        Key.setStatusValue(instance, value);
        return this;
    }

    public KeyBuilder clearStatus() {
        ensureMutable();
        Key.clearStatus(instance);
        return this;
    }

    public int getKeyId() {
        return instance.getKeyId();
    }

    public KeyBuilder setKeyId(int value) {
        ensureMutable();
        Key.setKeyId(instance, value);
        return this;
    }

    public KeyBuilder clearKeyId() {
        ensureMutable();
        Key.clearKeyId(instance);
        return this;
    }

    public OutputPrefixType getOutputPrefixType() {
        return instance.getOutputPrefixType();
    }

    public KeyBuilder setOutputPrefixType(OutputPrefixType value) {
        ensureMutable();
        Key.setOutputPrefixType(instance, value);
        return this;
    }

    public int getOutputPrefixTypeValue() {
        return instance.getOutputPrefixTypeValue();
    }

    public KeyBuilder setOutputPrefixTypeValue(int value) {
        ensureMutable();
        Key.setOutputPrefixTypeValue(instance, value);
        return this;
    }

    public KeyBuilder clearOutputPrefixType() {
        ensureMutable();
        Key.clearOutputPrefixType(instance);
        return this;
    }

    public Key build() {
        return getDefaultInstanceForType();
    }

    public Key buildPartial() {
        return getDefaultInstance();
    }


}
