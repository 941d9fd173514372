/*
 * Builder for RecordMessage, starting from its default instance; the marker constructor ignores
 * its argument.
 */
package app.core;

/**
 * Builder for {@link RecordMessage}s.
 */
public final class RecordMessageBuilder
        extends AbstractBuilder3<RecordMessage, RecordMessageBuilder>
        implements LiteMessage {


    public RecordMessageBuilder() {
        super(RecordMessage.getDefaultInstance());
    }

    public RecordMessageBuilder(AccessMarker marker) {
        this();
    }
}
