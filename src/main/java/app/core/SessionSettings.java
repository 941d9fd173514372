package app.core;

/** A message built by {@link DefaultSettingsBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class SessionSettings extends GeneratedMessage2<SessionSettings, DefaultSettingsBuilder> {
    public static final SessionSettings DEFAULT_INSTANCE = new SessionSettings();
    public static volatile Message2<SessionSettings> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(SessionSettings.class, DEFAULT_INSTANCE);
    }

    public static SessionSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionSettings();
            case NEW_BUILDER:
                return new DefaultSettingsBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<SessionSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionSettings.class) {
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
