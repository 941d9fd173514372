package app.core;

public final class ValueItemBuilder extends MessageBuilder5<ValueItem, ValueItemBuilder> implements ValueItemOrBuilder {
    @Override
    public int getVersion() {
        return this.instance.getVersion();
    }

    @Override
    public HashAlgorithm2 getHashType() {
        return this.instance.getHashType();
    }

    @Override
    public int getSaltLength() {
        return this.instance.getSaltLength();
    }

    @Override
    public CurveType getCurve() {
        return this.instance.getCurve();
    }

    @Override
    public int getPointFormat() {
        return this.instance.getPointFormat();
    }

    @Override
    public EncodingType getEncoding() {
        return this.instance.getEncoding();
    }

    public ValueItemBuilder(BuilderAccess access) {
        this();
    }

    public ValueItemBuilder() {
        super(ValueItem.newInstance());
    }

    public ValueItemBuilder setVersion(int value) {
        ensureMutable();
        ValueItem.setVersion(this.instance, value);
        return this;
    }

    public ValueItemBuilder setHashType(HashAlgorithm2 value) {
        ensureMutable();
        ValueItem.setHashType(this.instance, value);
        return this;
    }

    public ValueItemBuilder clearHashType() {
        ensureMutable();
        ValueItem.clearHashType(this.instance);
        return this;
    }

    public ValueItemBuilder setSaltLength(int value) {
        ensureMutable();
        ValueItem.setSaltLength(this.instance, value);
        return this;
    }

    public ValueItemBuilder setCurve(CurveType value) {
        ensureMutable();
        ValueItem.setCurve(this.instance, value);
        return this;
    }

    public ValueItemBuilder clearCurve() {
        ensureMutable();
        ValueItem.clearCurve(this.instance);
        return this;
    }

    public ValueItemBuilder setPointFormat(int value) {
        ensureMutable();
        ValueItem.setPointFormat(this.instance, value);
        return this;
    }

    public ValueItemBuilder setEncoding(EncodingType value) {
        ensureMutable();
        ValueItem.setEncoding(this.instance, value);
        return this;
    }

    public ValueItemBuilder clearEncoding() {
        ensureMutable();
        ValueItem.clearEncoding(this.instance);
        return this;
    }
}
