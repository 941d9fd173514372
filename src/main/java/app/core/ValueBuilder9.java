/*
 * Builder for ValueHolder2 messages, starting from the default instance, with setters for a
 * ConfigMessage8 value and an int count. Each mutator calls copyOnWrite, applies a static
 * ValueHolder2 helper to the builder's instance and returns this for chaining. Getters read the
 * instance directly.
 */
package app.core;

public final class ValueBuilder9 extends MessageBuilder5<ValueHolder2, ValueBuilder9> implements CountableRange {
    /**
     * The access argument is ignored; this only delegates to the no-argument constructor.
     */
    public ValueBuilder9(BuilderAccess access) {
        this();
    }

    public ValueBuilder9() {
        super(ValueHolder2.getDefaultInstance());
    }

    @Override
    public boolean isValid() {
        return this.instance.isValid();
    }

    @Override
    public ConfigMessage8 getPosition() {
        return this.instance.getPosition();
    }

    public ValueBuilder9 setValue(ConfigMessage8 value) {
        // copyOnWrite runs before the instance is changed, as in every mutator of this builder.
        copyOnWrite();
        ValueHolder2.setValueOf(this.instance, value);
        return this;
    }

    public ValueBuilder9 setValueBuilder(FieldBuilder builderForValue) {
        copyOnWrite();
        ValueHolder2.setValueFromBuilder(this.instance, builderForValue);
        return this;
    }

    /**
     * Hands the value to ValueHolder2.mergeValueOf, where setValue uses setValueOf.
     */
    public ValueBuilder9 mergeValue(ConfigMessage8 value) {
        copyOnWrite();
        ValueHolder2.mergeValueOf(this.instance, value);
        return this;
    }

    /**
     * Resets the value through ValueHolder2.clearValueOf on the builder's instance.
     */
    public ValueBuilder9 clearValue() {
        copyOnWrite();
        ValueHolder2.clearValueOf(this.instance);
        return this;
    }

    @Override
    public int getCount() {
        return this.instance.getCount();
    }

    public ValueBuilder9 setCount(int value) {
        copyOnWrite();
        ValueHolder2.setCountOf(this.instance, value);
        return this;
    }

    /**
     * Resets the count through ValueHolder2.clearCountOf, mirroring clearValue.
     */
    public ValueBuilder9 clearCount() {
        copyOnWrite();
        ValueHolder2.clearCountOf(this.instance);
        return this;
    }
}
