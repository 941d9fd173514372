package app.core;

/** A message of a field of {@link Envelope}, built by {@link EntryItemBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class EntryItem extends GeneratedMessage2<EntryItem, EntryItemBuilder> {
    public static final EntryItem DEFAULT_INSTANCE = new EntryItem();
    public static volatile Message2<EntryItem> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(EntryItem.class, DEFAULT_INSTANCE);
    }

    public static EntryItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EntryItem();
            case NEW_BUILDER:
                return new EntryItemBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<EntryItem> parser = PARSER;
                if (parser == null) {
                    synchronized (EntryItem.class) {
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
