package app.core;

public final class BodyMessageBuilder extends AbstractBuilder3<BodyMessage, BodyMessageBuilder> implements LiteMessage {
    public BodyMessageBuilder() {
        super(BodyMessage.getDefaultInstance());
    }
}
