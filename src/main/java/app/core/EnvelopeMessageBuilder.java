package app.core;

/** Builder of {@link Envelope}. */
public final class EnvelopeMessageBuilder extends AbstractBuilder3<Envelope, EnvelopeMessageBuilder> implements LiteMessage {
    public EnvelopeMessageBuilder() {
        super(Envelope.getDefaultInstance());
    }

    public EnvelopeMessageBuilder(BuilderMarker marker) {
        this();
    }
}
