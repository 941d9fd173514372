package app.core;

/**
 * Base message type that carries a set of extensions.
 */
public abstract class ExtendableMessage
    <MessageType extends ExtendableMessage<MessageType, BuilderType>,
                             BuilderType extends MessageBuilder9<MessageType, BuilderType>>
    extends GeneratedMessage2<MessageType, BuilderType>
    implements LiteMessage {

  public ExtensionRegistry4<FieldInfo> extensions =
      ExtensionRegistry4.newRegistry();
}
