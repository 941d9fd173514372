package app.core;

import java.util.List;

/** Builder of {@link EciesPrivateKey}. */
public final class EciesPrivateKeyBuilder extends MessageBuilder5<EciesPrivateKey, EciesPrivateKeyBuilder> {
    public EciesPrivateKeyBuilder() {
        super(EciesPrivateKey.getDefaultInstance());
    }

    public EciesPrivateKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public EciesPrivateKeyBuilder setVersion(int value) {
        ensureMutable();
        EciesPrivateKey.setVersion(instance, value);
        return this;
    }

    public EciesPrivateKeyBuilder clearVersion() {
        ensureMutable();
        EciesPrivateKey.clearVersion(instance);
        return this;
    }

    public ConfigMessage6 getPublicKey() {
        return instance.getPublicKey();
    }

    public EciesPrivateKeyBuilder setPublicKey(ConfigMessage6 value) {
        ensureMutable();
        EciesPrivateKey.setPublicKey(instance, value);
        return this;
    }

    public boolean hasPublicKey() {
        return instance.hasPublicKey();
    }

    public EciesPrivateKeyBuilder mergePublicKey(ConfigMessage6 value) {
        ensureMutable();
        EciesPrivateKey.mergePublicKey(instance, value);
        return this;
    }

    public EciesPrivateKeyBuilder clearPublicKey() {
        ensureMutable();
        EciesPrivateKey.clearPublicKey(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public EciesPrivateKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        EciesPrivateKey.setKeyValue(instance, value);
        return this;
    }

    public EciesPrivateKeyBuilder clearKeyValue() {
        ensureMutable();
        EciesPrivateKey.clearKeyValue(instance);
        return this;
    }


}
