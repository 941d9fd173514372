/*
 * Builder for SecondPayload messages that starts from the default instance. Each mutator calls
 * copyOnWrite first, then hands instance to a static SecondPayload method and returns this for
 * chaining. The getters read instance directly. setParams and setKeySize are aliases for setValue
 * and setCount.
 */
package app.core;

public final class ValueBuilder4 extends MessageBuilder5<SecondPayload, ValueBuilder4> implements ValueOrBuilder {
    public ValueBuilder4(ProtoSwitchMap protoSwitchMap) {
        // The ProtoSwitchMap argument is ignored, so this constructor behaves like the no-argument
        // one.
        this();
    }

    public ValueBuilder4() {
        super(SecondPayload.getDefaultInstance());
    }

    @Override
    public boolean hasValue() {
        return instance.hasValue();
    }

    @Override
    public Nested getValue() {
        return instance.getValue();
    }

    public ValueBuilder4 setValue(Nested value) {
        // copyOnWrite runs before instance is changed, as in every mutator here, and new mutators
        // should keep the same order.
        copyOnWrite();
        SecondPayload.doSetValue(instance, value);
        return this;
    }

    public ValueBuilder4 setValueBuilder(MessageBuilder8 builderForValue) {
        copyOnWrite();
        SecondPayload.doSetValueBuilder(instance, builderForValue);
        return this;
    }

    public ValueBuilder4 mergeValue(Nested value) {
        copyOnWrite();
        SecondPayload.doMergeValue(instance, value);
        return this;
    }

    public ValueBuilder4 clearValue() {
        copyOnWrite();
        SecondPayload.doClearValue(instance);
        return this;
    }

    @Override
    public int getValueCount() {
        return instance.getValueCount();
    }

    public ValueBuilder4 setCount(int value) {
        copyOnWrite();
        SecondPayload.doSetCount(instance, value);
        return this;
    }

    public ValueBuilder4 clearCount() {
        copyOnWrite();
        SecondPayload.doClearCount(instance);
        return this;
    }

    public ValueBuilder4 setParams(Nested value) {
        return setValue(value);
    }

    public ValueBuilder4 setKeySize(int keySize) {
        return setCount(keySize);
    }
}
