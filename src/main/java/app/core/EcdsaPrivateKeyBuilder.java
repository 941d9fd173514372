package app.core;

import java.util.List;

/** Builder of {@link EcdsaPrivateKey}. */
public final class EcdsaPrivateKeyBuilder extends MessageBuilder5<EcdsaPrivateKey, EcdsaPrivateKeyBuilder> {
    public EcdsaPrivateKeyBuilder() {
        super(EcdsaPrivateKey.getDefaultInstance());
    }

    public EcdsaPrivateKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public EcdsaPrivateKeyBuilder setVersion(int value) {
        ensureMutable();
        EcdsaPrivateKey.setVersion(instance, value);
        return this;
    }

    public EcdsaPrivateKeyBuilder clearVersion() {
        ensureMutable();
        EcdsaPrivateKey.clearVersion(instance);
        return this;
    }

    public EciesPublicKey getPublicKey() {
        return instance.getPublicKey();
    }

    public EcdsaPrivateKeyBuilder setPublicKey(EciesPublicKey value) {
        ensureMutable();
        EcdsaPrivateKey.setPublicKey(instance, value);
        return this;
    }

    public boolean hasPublicKey() {
        return instance.hasPublicKey();
    }

    public EcdsaPrivateKeyBuilder mergePublicKey(EciesPublicKey value) {
        ensureMutable();
        EcdsaPrivateKey.mergePublicKey(instance, value);
        return this;
    }

    public EcdsaPrivateKeyBuilder clearPublicKey() {
        ensureMutable();
        EcdsaPrivateKey.clearPublicKey(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public EcdsaPrivateKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        EcdsaPrivateKey.setKeyValue(instance, value);
        return this;
    }

    public EcdsaPrivateKeyBuilder clearKeyValue() {
        ensureMutable();
        EcdsaPrivateKey.clearKeyValue(instance);
        return this;
    }


}
