package app.core;

/** The message of a field of the message that {@link RequestConfig2} reads, built by {@link JUWBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class JUW extends GeneratedMessage2<JUW, JUWBuilder> {
    public static final JUW DEFAULT_INSTANCE = new JUW();
    public static volatile Message2<JUW> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(JUW.class, DEFAULT_INSTANCE);
    }

    public static JUW getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new JUW();
            case NEW_BUILDER:
                return new JUWBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<JUW> parser = PARSER;
                if (parser == null) {
                    synchronized (JUW.class) {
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
