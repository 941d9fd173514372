package app.core;

/**
 * Message holding a list of {@link ConfigMessage9} records and a list of {@link LogData} attributes.
 */
public final class Message3 extends GeneratedMessageLite2<Message3, MessageBuilder10> implements Checkable2 {
    public RandomAccessList<ConfigMessage9> children = emptyProtobufList();
    public RandomAccessList<LogData> attributes = emptyProtobufList();

    private void ensureChildrenIsMutable() {
        if (!children.isSorted()) {
            children = mutableCopy(children);
        }
    }

    private void addChild(ConfigMessage9 value) {
        value.getClass();
        ensureChildrenIsMutable();
        children.add(value);
    }

    private void addAllChildren(Iterable<? extends ConfigMessage9> values) {
        ensureChildrenIsMutable();
        for (ConfigMessage9 value : values) {
            value.getClass();
            children.add(value);
        }
    }

    private void addAttribute(LogData value) {
        value.getClass();
        if (!attributes.isSorted()) {
            attributes = mutableCopy(attributes);
        }
        attributes.add(value);
    }

    public static MessageBuilder10 newBuilder() {
        return (MessageBuilder10) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new Message3();
            case 2:
                return new MessageBuilder10(null);
            case 3:
                // The field table of this message is not known here (see GeneratedMessageLite2.getSerializedSize).
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{ConfigMessage9.class, LogData.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ParserFactory2<Message3> parser = PARSER;
                if (parser == null) {
                    synchronized (Message3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceWrapper<Message3>(DEFAULT_INSTANCE);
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

    public static final Message3 DEFAULT_INSTANCE;

    static {
        Message3 defaultInstance = new Message3();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(Message3.class, defaultInstance);
    }

    public static Message3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Message3 create() {
        return DEFAULT_INSTANCE;
    }

    public static volatile ParserFactory2<Message3> PARSER;

    public static void addChild(Message3 message, ConfigMessage9 value) {
        message.addChild(value);
    }

    public static void addAllChildren(Message3 message, Iterable<? extends ConfigMessage9> values) {
        message.addAllChildren(values);
    }

    public static void addAttribute(Message3 message, LogData value) {
        message.addAttribute(value);
    }
}
