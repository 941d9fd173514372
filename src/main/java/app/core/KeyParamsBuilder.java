package app.core;

import java.util.List;

/** Builder of {@link KeyParams}. */
public final class KeyParamsBuilder extends MessageBuilder5<KeyParams, KeyParamsBuilder> {
    public KeyParamsBuilder() {
        super(KeyParams.getDefaultInstance());
    }

    public KeyParamsBuilder(Object unused) {
        this();
    }

    public int getCiphertextSegmentSize() {
        return instance.getCiphertextSegmentSize();
    }

    public int getTagSize() {
        return instance.getCiphertextSegmentSize();
    }

    public KeyParamsBuilder setCiphertextSegmentSize(int value) {
        ensureMutable();
        KeyParams.setCiphertextSegmentSize(instance, value);
        return this;
    }

    public KeyParamsBuilder clearCiphertextSegmentSize() {
        ensureMutable();
        KeyParams.clearCiphertextSegmentSize(instance);
        return this;
    }

    public int getDerivedKeySize() {
        return instance.getDerivedKeySize();
    }

    public int getKeySize() {
        return instance.getDerivedKeySize();
    }

    public KeyParamsBuilder setDerivedKeySize(int value) {
        ensureMutable();
        KeyParams.setDerivedKeySize(instance, value);
        return this;
    }

    public KeyParamsBuilder clearDerivedKeySize() {
        ensureMutable();
        KeyParams.clearDerivedKeySize(instance);
        return this;
    }

    public HashAlgorithm2 getHkdfHashType() {
        return instance.getHkdfHashType();
    }

    public HashAlgorithm2 getHashType() {
        return instance.getHkdfHashType();
    }

    public KeyParamsBuilder setHkdfHashType(HashAlgorithm2 value) {
        ensureMutable();
        KeyParams.setHkdfHashType(instance, value);
        return this;
    }

    public int getHkdfHashTypeValue() {
        return instance.getHkdfHashTypeValue();
    }

    public KeyParamsBuilder setHkdfHashTypeValue(int value) {
        ensureMutable();
        KeyParams.setHkdfHashTypeValue(instance, value);
        return this;
    }

    public KeyParamsBuilder clearHkdfHashType() {
        ensureMutable();
        KeyParams.clearHkdfHashType(instance);
        return this;
    }


}
