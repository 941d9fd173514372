package app.core;

/**
 * Builder of a {@link GeneratedMessage2}: works on a mutable copy of the message, copied again on write once built.
 */
public abstract class AbstractBuilder3<MessageType extends GeneratedMessage2<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder3<MessageType, BuilderType>> implements MutableMessage {
    public final MessageType defaultInstance;
    public MessageType instance;
    public boolean isBuilt;

    @SuppressWarnings("unchecked")
    public AbstractBuilder3(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (MessageType) defaultInstance.dynamicMethod(GeneratedMessage2.NEW_MUTABLE_INSTANCE, null, null);
        this.isBuilt = false;
    }

    @SuppressWarnings("unchecked")
    public final void copyOnWrite() {
        if (isBuilt) {
            MessageType newInstance = (MessageType) instance.dynamicMethod(GeneratedMessage2.NEW_MUTABLE_INSTANCE, null, null);
            newInstance.mergeFieldsFrom(instance);
            instance = newInstance;
            isBuilt = false;
        }
    }

    public final void ensureMutable() {
        copyOnWrite();
    }

    @Override
    public final boolean isInitialized() {
        return GeneratedMessage2.isInitialized(instance, false);
    }

    @Override
    public MessageType buildPartial() {
        if (isBuilt) {
            return instance;
        }
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    @Override
    public final MessageType build() {
        MessageType result = buildPartial();
        if (!result.isInitialized()) {
            throw new IllegalStateException("Message was missing required fields.");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public BuilderType mergeMessage(MessageType message) {
        copyOnWrite();
        instance.mergeFieldsFrom(message);
        return (BuilderType) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MutableMessage mergeFrom(ExchangeChannel channel) {
        if (!defaultInstance.getClass().isInstance(channel)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        return mergeMessage((MessageType) channel);
    }

    @Override
    public MessageType getUnknownFields() {
        return defaultInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clone() {
        BuilderType builder = (BuilderType) defaultInstance.dynamicMethod(GeneratedMessage2.NEW_BUILDER, null, null);
        builder.mergeMessage(buildPartial());
        return builder;
    }
}
