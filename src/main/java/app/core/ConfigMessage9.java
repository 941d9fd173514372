package app.core;

/**
 * Message holding a name, two numbers (a duration and a time stamp) and a list of {@link SessionInfo} entries.
 */
public final class ConfigMessage9 extends GeneratedMessageLite2<ConfigMessage9, RecordBuilder2> implements Checkable2 {
    public int bitField0;
    public String name_ = "";
    public long durationMillis_;
    public long timestampMillis_;
    public RandomAccessList<SessionInfo> entries = emptyProtobufList();

    private void setName(String value) {
        value.getClass();
        bitField0 |= 1;
        name_ = value;
    }

    private void setDurationMillis(long value) {
        bitField0 |= 2;
        durationMillis_ = value;
    }

    private void setTimestampMillis(long value) {
        bitField0 |= 4;
        timestampMillis_ = value;
    }

    private void addAllEntries(Iterable<? extends SessionInfo> values) {
        if (!entries.isSorted()) {
            entries = mutableCopy(entries);
        }
        for (SessionInfo value : values) {
            value.getClass();
            entries.add(value);
        }
    }

    public static RecordBuilder2 newBuilder() {
        return (RecordBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ConfigMessage9();
            case 2:
                return new RecordBuilder2(null);
            case 3:
                // The field table of this message is not known here (see GeneratedMessageLite2.getSerializedSize).
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{SessionInfo.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ParserFactory2<ConfigMessage9> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage9.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceWrapper<ConfigMessage9>(DEFAULT_INSTANCE);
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

    public static final ConfigMessage9 DEFAULT_INSTANCE;

    static {
        ConfigMessage9 defaultInstance = new ConfigMessage9();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ConfigMessage9.class, defaultInstance);
    }

    public static ConfigMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile ParserFactory2<ConfigMessage9> PARSER;

    public static void setName(ConfigMessage9 message, String value) {
        message.setName(value);
    }

    public static void setDurationMillisOn(ConfigMessage9 message, long value) {
        message.setDurationMillis(value);
    }

    public static void setTimestampMillisOn(ConfigMessage9 message, long value) {
        message.setTimestampMillis(value);
    }

    public static void addAllEntries(ConfigMessage9 message, Iterable<? extends SessionInfo> values) {
        message.addAllEntries(values);
    }
}
