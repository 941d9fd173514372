/*
 * A builder for MessageType2 that starts from its default instance. The BuilderMarker constructor
 * argument is ignored.
 */
package app.core;

public final class ParamsBuilder extends MessageBuilder9<MessageType2, ParamsBuilder> implements LiteMessage {
    public ParamsBuilder(BuilderMarker builderHint) {
        this();
    }

    public ParamsBuilder() {
        super(MessageType2.getDefaultInstance());
    }
}
