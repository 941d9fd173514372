package app.core;

import java.util.List;

/** Builder of {@link ValueContainer}. */
public final class ValueContainerBuilder extends MessageBuilder5<ValueContainer, ValueContainerBuilder> {
    public ValueContainerBuilder() {
        super(ValueContainer.getDefaultInstance());
    }

    public ValueContainerBuilder(Object unused) {
        this();
    }

    public SignatureParams getParams() {
        return instance.getParams();
    }

    public ValueContainerBuilder setParams(SignatureParams value) {
        ensureMutable();
        ValueContainer.setParams(instance, value);
        return this;
    }

    public ValueContainerBuilder withParams(SignatureParams value) {
        ensureMutable();
        ValueContainer.setParams(instance, value);
        return this;
    }

    public boolean hasParams() {
        return instance.hasParams();
    }

    public ValueContainerBuilder mergeParams(SignatureParams value) {
        ensureMutable();
        ValueContainer.mergeParams(instance, value);
        return this;
    }

    public ValueContainerBuilder clearParams() {
        ensureMutable();
        ValueContainer.clearParams(instance);
        return this;
    }

    public ValueContainer create() {
        return build();
    }

}
