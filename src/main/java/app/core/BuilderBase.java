package app.core;

/**
 * Builder of a message with extensions ({@link ExtendableMessage3}); the extensions are copied and frozen with the
 * message that it builds.
 */
public abstract class BuilderBase<MessageType extends ExtendableMessage3<MessageType, BuilderType>,
        BuilderType extends BuilderBase<MessageType, BuilderType>> extends MessageBuilder5<MessageType, BuilderType> {

    public BuilderBase(MessageType defaultInstance) {
        super(defaultInstance);
    }
}
