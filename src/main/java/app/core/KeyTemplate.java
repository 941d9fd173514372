package app.core;

/** A template for new keys: the key type URL, the serialized key format and the output prefix of the keys. */
public final class KeyTemplate extends GeneratedMessage2<KeyTemplate, KeyTemplateBuilder> {
    public static final KeyTemplate DEFAULT_INSTANCE = new KeyTemplate();
    public static volatile Message2<KeyTemplate> PARSER;

    public String typeUrl = "";
    public ByteString value = ByteString.EMPTY;
    public int outputPrefixType;

    static {
        GeneratedMessage2.registerDefaultInstance(KeyTemplate.class, DEFAULT_INSTANCE);
    }

    public static KeyTemplate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder();
    }

    public static KeyTemplateBuilder builder() {
        return newBuilder();
    }

    public static KeyTemplateBuilder newBuilder(KeyTemplate prototype) {
        return newBuilder().mergeMessage(prototype);
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public int getOutputPrefixTypeValue() {
        return outputPrefixType;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType result = OutputPrefixType.forNumber(outputPrefixType);
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyTemplate();
            case NEW_BUILDER:
                return new KeyTemplateBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"typeUrl", "value", "outputPrefixType"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Message2<KeyTemplate> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyTemplate.class) {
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
