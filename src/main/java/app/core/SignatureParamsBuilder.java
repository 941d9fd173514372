package app.core;

import java.util.List;

/** Builder of {@link SignatureParams}. */
public final class SignatureParamsBuilder extends MessageBuilder5<SignatureParams, SignatureParamsBuilder> {
    public SignatureParamsBuilder() {
        super(SignatureParams.getDefaultInstance());
    }

    public SignatureParamsBuilder(Object unused) {
        this();
    }

    public HashAlgorithm2 getHashType() {
        return instance.getHashType();
    }

    public SignatureParamsBuilder setHashType(HashAlgorithm2 value) {
        ensureMutable();
        SignatureParams.setHashType(instance, value);
        return this;
    }

    public SignatureParamsBuilder withHashType(HashAlgorithm2 value) {
        ensureMutable();
        SignatureParams.setHashType(instance, value);
        return this;
    }

    public int getHashTypeValue() {
        return instance.getHashTypeValue();
    }

    public SignatureParamsBuilder setHashTypeValue(int value) {
        ensureMutable();
        SignatureParams.setHashTypeValue(instance, value);
        return this;
    }

    public SignatureParamsBuilder clearHashType() {
        ensureMutable();
        SignatureParams.clearHashType(instance);
        return this;
    }

    public CurveType getCurve() {
        return instance.getCurve();
    }

    public CurveType getCurveType() {
        return instance.getCurve();
    }

    public SignatureParamsBuilder setCurve(CurveType value) {
        ensureMutable();
        SignatureParams.setCurve(instance, value);
        return this;
    }

    public SignatureParamsBuilder withCurve(CurveType value) {
        ensureMutable();
        SignatureParams.setCurve(instance, value);
        return this;
    }

    public int getCurveValue() {
        return instance.getCurveValue();
    }

    public SignatureParamsBuilder setCurveValue(int value) {
        ensureMutable();
        SignatureParams.setCurveValue(instance, value);
        return this;
    }

    public SignatureParamsBuilder clearCurve() {
        ensureMutable();
        SignatureParams.clearCurve(instance);
        return this;
    }

    public EncodingType getEncoding() {
        return instance.getEncoding();
    }

    public SignatureParamsBuilder setEncoding(EncodingType value) {
        ensureMutable();
        SignatureParams.setEncoding(instance, value);
        return this;
    }

    public SignatureParamsBuilder withEncoding(EncodingType value) {
        ensureMutable();
        SignatureParams.setEncoding(instance, value);
        return this;
    }

    public int getEncodingValue() {
        return instance.getEncodingValue();
    }

    public SignatureParamsBuilder setEncodingValue(int value) {
        ensureMutable();
        SignatureParams.setEncodingValue(instance, value);
        return this;
    }

    public SignatureParamsBuilder clearEncoding() {
        ensureMutable();
        SignatureParams.clearEncoding(instance);
        return this;
    }

    public SignatureParams create() {
        return build();
    }

}
