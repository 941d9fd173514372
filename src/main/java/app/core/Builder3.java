package app.core;

/** Builder of {@link WrapperMessage}. */
public final class Builder3 extends MessageBuilder5<WrapperMessage, Builder3> implements Stateful {
    public Builder3() {
        super(WrapperMessage.getDefaultInstance());
    }

    public Builder3(Object unused) {
        this();
    }

    @Override
    public boolean isComplete() {
        return instance.isComplete();
    }

    @Override
    public ResultHolder getResult() {
        return instance.getResult();
    }

    public Builder3 setValue(ResultHolder value) {
        ensureMutable();
        WrapperMessage.setValue(instance, value);
        return this;
    }

    public Builder3 setValue(ValueBuilder8 builderForValue) {
        ensureMutable();
        WrapperMessage.setValue(instance, builderForValue);
        return this;
    }

    public Builder3 mergeValue(ResultHolder value) {
        ensureMutable();
        WrapperMessage.mergeValue(instance, value);
        return this;
    }

    public Builder3 clearValue() {
        ensureMutable();
        WrapperMessage.clearValue(instance);
        return this;
    }
}
