package app.core;

/** A message built by {@link ExtensionRegistry} (which its file names after another message here). Its callers name none of its fields, so its field table here is empty. */
public final class RegistryMessage extends GeneratedMessage2<RegistryMessage, ExtensionRegistry> {
    public static final RegistryMessage DEFAULT_INSTANCE = new RegistryMessage();
    public static volatile Message2<RegistryMessage> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(RegistryMessage.class, DEFAULT_INSTANCE);
    }

    public static RegistryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RegistryMessage();
            case NEW_BUILDER:
                return new ExtensionRegistry();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<RegistryMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RegistryMessage.class) {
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
