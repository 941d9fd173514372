package app.core;

public final class ValueBuilder3 extends MessageBuilder5<ConfigMessage6, ValueBuilder3> implements ConfigOrBuilder2 {
    public ValueBuilder3() {
        super(ConfigMessage6.defaultInstance());
    }

    @Override
    public int getModeValue() {
        return this.instance.getModeValue();
    }

    public ValueBuilder3 setIntValue(int value) {
        copyOnWrite();
        ConfigMessage6.setValueOf(this.instance, value);
        return this;
    }

    public ValueBuilder3 clearIntValue() {
        copyOnWrite();
        ConfigMessage6.clearValueOf(this.instance);
        return this;
    }

    @Override
    public boolean hasOptions() {
        return this.instance.hasOptions();
    }

    @Override
    public ResultHolder getOptions() {
        return this.instance.getOptions();
    }

    public ValueBuilder3 setSubValue(ResultHolder resultHolder) {
        copyOnWrite();
        ConfigMessage6.setConfigOf(this.instance, resultHolder);
        return this;
    }

    public ValueBuilder3 setSubValueFromBuilder(ValueBuilder8 valueBuilder8) {
        copyOnWrite();
        ConfigMessage6.setConfigFromBuilderOf(this.instance, valueBuilder8);
        return this;
    }

    public ValueBuilder3 mergeSubValue(ResultHolder resultHolder) {
        copyOnWrite();
        ConfigMessage6.mergeConfigOf(this.instance, resultHolder);
        return this;
    }

    public ValueBuilder3 clearSubValue() {
        copyOnWrite();
        ConfigMessage6.clearConfigOf(this.instance);
        return this;
    }

    @Override
    public ByteData getOptionsBytes() {
        return this.instance.getOptionsBytes();
    }

    public ValueBuilder3 setRawValue(ByteData byteData) {
        copyOnWrite();
        ConfigMessage6.setExtraOf(this.instance, byteData);
        return this;
    }

    public ValueBuilder3 clearRawValue() {
        copyOnWrite();
        ConfigMessage6.clearExtraOf(this.instance);
        return this;
    }

    @Override
    public ByteData getNameBytes() {
        return this.instance.getNameBytes();
    }

    public ValueBuilder3 mergeRawValue(ByteData byteData) {
        copyOnWrite();
        ConfigMessage6.setPayloadOf(this.instance, byteData);
        return this;
    }

    public ValueBuilder3 clearOtherValue() {
        copyOnWrite();
        ConfigMessage6.clearPayloadOf(this.instance);
        return this;
    }

    public ValueBuilder3(AnonMessage anonMessage) {
        this();
    }
}
