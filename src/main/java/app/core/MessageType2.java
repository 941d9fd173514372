package app.core;

/** A message with extensions, built by {@link ParamsBuilder}; the type that the extension of {@link Payload4} extends. Its callers name none of its fields, so its field table here is empty. */
public final class MessageType2 extends ExtendableMessage<MessageType2, ParamsBuilder> {
    public static final MessageType2 DEFAULT_INSTANCE = new MessageType2();
    public static volatile Message2<MessageType2> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(MessageType2.class, DEFAULT_INSTANCE);
    }

    public static MessageType2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageType2();
            case NEW_BUILDER:
                return new ParamsBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<MessageType2> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageType2.class) {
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
