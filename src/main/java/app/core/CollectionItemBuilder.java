package app.core;

public final class CollectionItemBuilder extends AbstractBuilder3<CollectionItem, CollectionItemBuilder> implements LiteMessage {
    public CollectionItemBuilder() {
        super(CollectionItem.getDefaultInstance());
    }
}
