package app.core;

import java.util.List;

/** Builder of {@link EciesPublicKey}. */
public final class EciesPublicKeyBuilder extends MessageBuilder5<EciesPublicKey, EciesPublicKeyBuilder> {
    public EciesPublicKeyBuilder() {
        super(EciesPublicKey.getDefaultInstance());
    }

    public EciesPublicKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public int getKeyVersion() {
        return instance.getVersion();
    }

    public EciesPublicKeyBuilder setVersion(int value) {
        ensureMutable();
        EciesPublicKey.setVersion(instance, value);
        return this;
    }

    public EciesPublicKeyBuilder clearVersion() {
        ensureMutable();
        EciesPublicKey.clearVersion(instance);
        return this;
    }

    public SignatureParams getParams() {
        return instance.getParams();
    }

    public EciesPublicKeyBuilder setParams(SignatureParams value) {
        ensureMutable();
        EciesPublicKey.setParams(instance, value);
        return this;
    }

    public boolean hasParams() {
        return instance.hasParams();
    }

    public EciesPublicKeyBuilder mergeParams(SignatureParams value) {
        ensureMutable();
        EciesPublicKey.mergeParams(instance, value);
        return this;
    }

    public EciesPublicKeyBuilder clearParams() {
        ensureMutable();
        EciesPublicKey.clearParams(instance);
        return this;
    }

    public ByteString getX() {
        return instance.getX();
    }

    public EciesPublicKeyBuilder setX(ByteString value) {
        ensureMutable();
        EciesPublicKey.setX(instance, value);
        return this;
    }

    public EciesPublicKeyBuilder clearX() {
        ensureMutable();
        EciesPublicKey.clearX(instance);
        return this;
    }

    public ByteString getY() {
        return instance.getY();
    }

    public EciesPublicKeyBuilder setY(ByteString value) {
        ensureMutable();
        EciesPublicKey.setY(instance, value);
        return this;
    }

    public EciesPublicKeyBuilder clearY() {
        ensureMutable();
        EciesPublicKey.clearY(instance);
        return this;
    }


}
