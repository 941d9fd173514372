package app.core;

/** An item of the message that {@link ItemCollection} reads, built by {@link CollectionItemBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class CollectionItem extends GeneratedMessage2<CollectionItem, CollectionItemBuilder> {
    public static final CollectionItem DEFAULT_INSTANCE = new CollectionItem();
    public static volatile Message2<CollectionItem> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(CollectionItem.class, DEFAULT_INSTANCE);
    }

    public static CollectionItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CollectionItem();
            case NEW_BUILDER:
                return new CollectionItemBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<CollectionItem> parser = PARSER;
                if (parser == null) {
                    synchronized (CollectionItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
