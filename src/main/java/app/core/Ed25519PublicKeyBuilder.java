package app.core;

import java.util.List;

/** Builder of {@link Ed25519PublicKey}. */
public final class Ed25519PublicKeyBuilder extends MessageBuilder5<Ed25519PublicKey, Ed25519PublicKeyBuilder> {
    public Ed25519PublicKeyBuilder() {
        super(Ed25519PublicKey.getDefaultInstance());
    }

    public Ed25519PublicKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public Ed25519PublicKeyBuilder setVersion(int value) {
        ensureMutable();
        Ed25519PublicKey.setVersion(instance, value);
        return this;
    }

    public Ed25519PublicKeyBuilder clearVersion() {
        ensureMutable();
        Ed25519PublicKey.clearVersion(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public Ed25519PublicKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        Ed25519PublicKey.setKeyValue(instance, value);
        return this;
    }

    public Ed25519PublicKeyBuilder clearKeyValue() {
        ensureMutable();
        Ed25519PublicKey.clearKeyValue(instance);
        return this;
    }


}
