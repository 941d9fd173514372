package app.core;

/**
 * A message of the request's metadata, built by {@link SettingsRegistry}; its callers name none of its fields, so
 * its field table here is empty.
 */
public final class ProtoMetadata extends GeneratedMessageLite2<ProtoMetadata, SettingsRegistry> implements Checkable2 {

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoMetadata();
            case 2:
                return new SettingsRegistry(null);
            case 3:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ParserFactory2<ProtoMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceWrapper<ProtoMetadata>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final ProtoMetadata DEFAULT_INSTANCE;

    static {
        ProtoMetadata defaultInstance = new ProtoMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoMetadata.class, defaultInstance);
    }

    public static ProtoMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile ParserFactory2<ProtoMetadata> PARSER;
}
