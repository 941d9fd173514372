package app.core;

/** A message with extensions, built by {@link DefaultInstanceBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class DefaultMessage extends ExtendableMessage<DefaultMessage, DefaultInstanceBuilder> {
    public static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();
    public static volatile Message2<DefaultMessage> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DefaultMessage();
            case NEW_BUILDER:
                return new DefaultInstanceBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<DefaultMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DefaultMessage.class) {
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
