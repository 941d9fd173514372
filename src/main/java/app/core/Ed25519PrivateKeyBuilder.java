package app.core;

import java.util.List;

/** Builder of {@link Ed25519PrivateKey}. */
public final class Ed25519PrivateKeyBuilder extends MessageBuilder5<Ed25519PrivateKey, Ed25519PrivateKeyBuilder> {
    public Ed25519PrivateKeyBuilder() {
        super(Ed25519PrivateKey.getDefaultInstance());
    }

    public Ed25519PrivateKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public Ed25519PrivateKeyBuilder setVersion(int value) {
        ensureMutable();
        Ed25519PrivateKey.setVersion(instance, value);
        return this;
    }

    public Ed25519PrivateKeyBuilder clearVersion() {
        ensureMutable();
        Ed25519PrivateKey.clearVersion(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public Ed25519PrivateKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        Ed25519PrivateKey.setKeyValue(instance, value);
        return this;
    }

    public Ed25519PrivateKeyBuilder clearKeyValue() {
        ensureMutable();
        Ed25519PrivateKey.clearKeyValue(instance);
        return this;
    }

    public Ed25519PublicKey getPublicKey() {
        return instance.getPublicKey();
    }

    public Ed25519PrivateKeyBuilder setPublicKey(Ed25519PublicKey value) {
        ensureMutable();
        Ed25519PrivateKey.setPublicKey(instance, value);
        return this;
    }

    public boolean hasPublicKey() {
        return instance.hasPublicKey();
    }

    public Ed25519PrivateKeyBuilder mergePublicKey(Ed25519PublicKey value) {
        ensureMutable();
        Ed25519PrivateKey.mergePublicKey(instance, value);
        return this;
    }

    public Ed25519PrivateKeyBuilder clearPublicKey() {
        ensureMutable();
        Ed25519PrivateKey.clearPublicKey(instance);
        return this;
    }


}
