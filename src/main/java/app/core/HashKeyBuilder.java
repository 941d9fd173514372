package app.core;

import java.util.List;

/** Builder of {@link HashKey}. */
public final class HashKeyBuilder extends MessageBuilder5<HashKey, HashKeyBuilder> {
    public HashKeyBuilder() {
        super(HashKey.getDefaultInstance());
    }

    public HashKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public HashKeyBuilder setVersion(int value) {
        ensureMutable();
        HashKey.setVersion(instance, value);
        return this;
    }

    public HashKeyBuilder clearVersion() {
        ensureMutable();
        HashKey.clearVersion(instance);
        return this;
    }

    public ConfigMessage8 getParams() {
        return instance.getParams();
    }

    public HashKeyBuilder setParams(ConfigMessage8 value) {
        ensureMutable();
        HashKey.setParams(instance, value);
        return this;
    }

    public boolean hasParams() {
        return instance.hasParams();
    }

    public HashKeyBuilder mergeParams(ConfigMessage8 value) {
        ensureMutable();
        HashKey.mergeParams(instance, value);
        return this;
    }

    public HashKeyBuilder clearParams() {
        ensureMutable();
        HashKey.clearParams(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public HashKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        HashKey.setKeyValue(instance, value);
        return this;
    }

    public HashKeyBuilder clearKeyValue() {
        ensureMutable();
        HashKey.clearKeyValue(instance);
        return this;
    }


}
