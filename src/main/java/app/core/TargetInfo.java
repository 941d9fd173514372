package app.core;

/** A message field of {@link Payload4}, built by {@link TargetInfoBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class TargetInfo extends GeneratedMessage2<TargetInfo, TargetInfoBuilder> implements LiteMessage {
    public static final TargetInfo DEFAULT_INSTANCE = new TargetInfo();
    public static volatile Message2<TargetInfo> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(TargetInfo.class, DEFAULT_INSTANCE);
    }

    public static TargetInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TargetInfo();
            case NEW_BUILDER:
                return new TargetInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<TargetInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TargetInfo.class) {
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
