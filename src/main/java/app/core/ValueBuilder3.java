/*
 * A builder over a ConfigMessage6 instance. Every mutator calls copyOnWrite before changing
 * instance and returns this for chaining, while getters read instance directly. New mutators must
 * keep that order.
 */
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
        // The int value is stored through ConfigMessage6's static setters, since the builder does
        // not write fields itself.
        ConfigMessage6.setValue(this.instance, value);
        return this;
    }

    public ValueBuilder3 clearIntValue() {
        copyOnWrite();
        ConfigMessage6.clearValue(this.instance);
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
        ConfigMessage6.setConfig(this.instance, resultHolder);
        return this;
    }

    /**
     * Takes a ValueBuilder8 rather than a built ResultHolder, leaving the conversion to
     * ConfigMessage6.setConfigFromBuilder.
     */
    public ValueBuilder3 setSubValueFromBuilder(ValueBuilder8 valueBuilder8) {
        copyOnWrite();
        ConfigMessage6.setConfigFromBuilder(this.instance, valueBuilder8);
        return this;
    }

    /**
     * Combines resultHolder with any existing sub-value through mergeConfig rather than replacing
     * it.
     */
    public ValueBuilder3 mergeSubValue(ResultHolder resultHolder) {
        copyOnWrite();
        ConfigMessage6.mergeConfig(this.instance, resultHolder);
        return this;
    }

    public ValueBuilder3 clearSubValue() {
        copyOnWrite();
        ConfigMessage6.clearConfig(this.instance);
        return this;
    }

    @Override
    public ByteString getOptionsBytes() {
        return this.instance.getOptionsBytes();
    }

    public ValueBuilder3 setRawValue(ByteString byteData) {
        copyOnWrite();
        ConfigMessage6.setExtra(this.instance, byteData);
        return this;
    }

    public ValueBuilder3 clearRawValue() {
        copyOnWrite();
        ConfigMessage6.clearExtra(this.instance);
        return this;
    }

    @Override
    public ByteString getNameBytes() {
        return this.instance.getNameBytes();
    }

    public ValueBuilder3 mergeRawValue(ByteString byteData) {
        copyOnWrite();
        // Despite the method name, this calls setPayload, so the payload is replaced, not merged.
        ConfigMessage6.setPayload(this.instance, byteData);
        return this;
    }

    public ValueBuilder3 clearOtherValue() {
        copyOnWrite();
        ConfigMessage6.clearPayload(this.instance);
        return this;
    }

    /**
     * The SyntheticAccess argument is ignored; construction is the same as the no-argument
     * constructor.
     */
    public ValueBuilder3(SyntheticAccess anonMessage) {
        this();
    }
}
