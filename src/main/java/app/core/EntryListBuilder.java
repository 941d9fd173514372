package app.core;

/** Builder of {@link EntryListMessage}. */
public final class EntryListBuilder extends AbstractBuilder3<EntryListMessage, EntryListBuilder> implements LiteMessage {
    public EntryListBuilder() {
        super(EntryListMessage.getDefaultInstance());
    }

    public EntryListBuilder(BuilderMarker marker) {
        this();
    }
}
