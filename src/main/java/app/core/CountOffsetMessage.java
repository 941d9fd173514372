/*
 * Message with two int fields, offset and count, where bitField0 records which of them has been
 * set. Values are written through the builder type OptionHolder, which calls the static
 * setOffsetOf and setCountOf helpers. The base message class drives creation, schema, default
 * instance and parser lookup through dynamicMethod.
 */
package app.core;

public final class CountOffsetMessage extends GeneratedMessageLite2<CountOffsetMessage, OptionHolder> implements Checkable2 {
    public static final CountOffsetMessage DEFAULT_INSTANCE;
    public static volatile ParserFactory2<CountOffsetMessage> PARSER;
    /**
     * Bit 1 marks offset as set and bit 2 marks count as set. The setters OR in their bit, so a
     * bit is never cleared here.
     */
    public int bitField0;
    public int count;
    public int offset;

    static {
        // The default instance is registered at class load, so base-class lookups by class find it
        // before any builder or parser exists.
        CountOffsetMessage CountOffsetMessage = new CountOffsetMessage();
        DEFAULT_INSTANCE = CountOffsetMessage;
        GeneratedMessageLite2.registerDefaultInstance(CountOffsetMessage.class, CountOffsetMessage);
    }

    private final void setOffset(int value) {
        this.bitField0 |= 1;
        this.offset = value;
    }


    private final void setCount(int value) {
        this.bitField0 |= 2;
        this.count = value;
    }


    public static OptionHolder newBuilder() {
        return (OptionHolder) DEFAULT_INSTANCE.createBuilder();
    }


    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The case is chosen by the entry ordinalMap holds for method - 1, not by method itself.
        // The cases create a new instance, a builder, the message info (a schema string plus field
        // arguments), the default instance or the shared parser, return 1 or null, and reject
        // anything else.
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new CountOffsetMessage();
            case 2:
                return new OptionHolder(null);
            case 3:
                Object[] args = new Object[3];
                args[0] = ReflectionUtil.decryptString("", (short) (KeyProviderB.getKey() ^ 0xffffacde), (short) (KeyProviderB.getKey() ^ 0xfffff3c0));
                short key = (short) (RandomState.getSeed() ^ 0x266d);
                int[] buffer = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int i = 0;
                while (it.hasNext()) {
                    int codePoint = it.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    buffer[i] = codec.encode(codec.decode(codePoint) - (key + i));
                    i++;
                }
                args[1] = new String(buffer, 0, i);
                args[2] = AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffc60b));
                short key2 = (short) (KeyProviderB.getKey() ^ 0xffffdc1a);
                short key3 = (short) (KeyProviderB.getKey() ^ 0xffffd8e4);
                int[] buffer2 = new int["".length()];
                CodePointIterator it2 = new CodePointIterator("");
                int i2 = 0;
                while (it2.hasNext()) {
                    int codePoint2 = it2.next();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    int decode = codec2.decode(codePoint2);
                    short[] table = DecodeTable.table;
                    buffer2[i2] = codec2.encode((table[i2 % table.length] ^ key2 + key2 + i2 * key3) + decode);
                    i2++;
                }
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, new String(buffer2, 0, i2), args);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER, so concurrent first calls still
                // create only one parser wrapped around the default instance.
                ParserFactory2<CountOffsetMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CountOffsetMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceWrapper<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static CountOffsetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static helpers that reach the private setters, so the builder can write fields and their
     * presence bits.
     */
    public static void setOffsetOf(CountOffsetMessage message, int value) {
        message.setOffset(value);
    }

    public static void setCountOf(CountOffsetMessage message, int value) {
        message.setCount(value);
    }
}
