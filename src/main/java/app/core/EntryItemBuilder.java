package app.core;

public final class EntryItemBuilder extends AbstractBuilder3<EntryItem, EntryItemBuilder> implements LiteMessage {
    public EntryItemBuilder() {
        super(EntryItem.getDefaultInstance());
    }
}
