package app.core;

/** A message with extensions, built by {@link SettingsBuilder} (which its file names Envelope, the name of another message here). Its callers name none of its fields, so its field table here is empty. */
public final class SettingsEnvelope extends ExtendableMessage<SettingsEnvelope, SettingsBuilder> {
    public static final SettingsEnvelope DEFAULT_INSTANCE = new SettingsEnvelope();
    public static volatile Message2<SettingsEnvelope> PARSER;

    static {
        GeneratedMessage2.registerDefaultInstance(SettingsEnvelope.class, DEFAULT_INSTANCE);
    }

    public static SettingsEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SettingsEnvelope();
            case NEW_BUILDER:
                return new SettingsBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<SettingsEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsEnvelope.class) {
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
