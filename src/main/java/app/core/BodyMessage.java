package app.core;

/** A message of a field of {@link Envelope}, built by {@link BodyMessageBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class BodyMessage extends GeneratedMessage2<BodyMessage, BodyMessageBuilder> {
    public static final BodyMessage DEFAULT_INSTANCE = new BodyMessage();
    public static volatile Message2<BodyMessage> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(BodyMessage.class, DEFAULT_INSTANCE);
    }

    public static BodyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BodyMessage();
            case NEW_BUILDER:
                return new BodyMessageBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<BodyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (BodyMessage.class) {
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
