package app.core;

/** A message built by {@link ProtoBuilder}. Its callers name none of its fields, so its field table here is empty. */
public final class ProtoLite extends GeneratedMessage2<ProtoLite, ProtoBuilder> {
    public static final ProtoLite DEFAULT_INSTANCE = new ProtoLite();
    public static volatile Message2<ProtoLite> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoLite.class, DEFAULT_INSTANCE);
    }

    public static ProtoLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoLite();
            case NEW_BUILDER:
                return new ProtoBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<ProtoLite> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoLite.class) {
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
