package app.core;

/** A message of a field of {@link AppSettings}, built by {@link StorageConfigBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class StorageConfig extends GeneratedMessage2<StorageConfig, StorageConfigBuilder> {
    public static final StorageConfig DEFAULT_INSTANCE = new StorageConfig();
    public static volatile Message2<StorageConfig> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(StorageConfig.class, DEFAULT_INSTANCE);
    }

    public static StorageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StorageConfig();
            case NEW_BUILDER:
                return new StorageConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<StorageConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (StorageConfig.class) {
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
