package app.core;

/** A message of a field of {@link AppSettings}, built by {@link LogConfigBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class LogConfig extends GeneratedMessage2<LogConfig, LogConfigBuilder> {
    public static final LogConfig DEFAULT_INSTANCE = new LogConfig();
    public static volatile Message2<LogConfig> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(LogConfig.class, DEFAULT_INSTANCE);
    }

    public static LogConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LogConfig();
            case NEW_BUILDER:
                return new LogConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<LogConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (LogConfig.class) {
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
