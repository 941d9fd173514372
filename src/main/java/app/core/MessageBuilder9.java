package app.core;

/** Builder of an {@link ExtendableMessage}: a message builder whose message also carries extensions. */
public abstract class MessageBuilder9<MessageType extends ExtendableMessage<MessageType, BuilderType>,
        BuilderType extends MessageBuilder9<MessageType, BuilderType>>
        extends AbstractBuilder3<MessageType, BuilderType> implements LiteMessage {
    public MessageBuilder9(MessageType defaultInstance) {
        super(defaultInstance);
    }
}
