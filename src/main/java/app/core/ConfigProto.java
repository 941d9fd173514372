/*
 * A generated-style message with two int fields and nine string fields that default to empty, plus
 * one default instance registered with GeneratedMessage2 when the class loads. dynamicMethod
 * answers framework requests by case: a new instance, a new ConfigRegistry builder, the message
 * schema, the default instance, a lazily created parser, the byte 1, or null. The request number
 * is first mapped through SwitchMaps.methodCases, so a case label is not the raw argument.
 */
package app.core;

public final class ConfigProto extends GeneratedMessage2<ConfigProto, ConfigRegistry>
        implements
        LiteMessage {

    /**
     * volatile so the double-checked creation in dynamicMethod publishes a fully constructed
     * parser to other threads.
     */
    public static volatile Message2<ConfigProto> PARSER;

    /**
     * Created during class initialization before the static block below, which runs after it in
     * textual order and so registers a non-null instance.
     */
    public static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();

    public int version;

    public int flags;

    public String name = "";

    public String title = "";

    public String author = "";

    public String url = "";

    public String note = "";

    public String tag = "";

    public String summary = "";

    public String source = "";

    public String comment = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(
            int method, Object arg1, Object arg2) {
        // method is one-based: methodCases is indexed by method - 1, so 0 or a value past the
        // table's end throws ArrayIndexOutOfBoundsException, and a mapped value outside 1 to 7
        // throws UnsupportedOperationException.
        switch (SwitchMaps.methodCases[method - 1]) {
            case 1:
                {
                    return new ConfigProto();
                }
            case 2:
                return new ConfigRegistry(null);
            case 3:
                {
                    // Twelve schema entries are stored by index and handed as one array, together
                    // with the info string, to newMessageInfo.
                    Object[] objects = new Object[12];
                    objects[0] = Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3078), (short) (SecureRandomSource2.getFallbackInt() ^ 0x1057));
                    objects[1] = Utils2.decodeOffset("", (short) (KeySource.key() ^ 0xffffc450));
                    // Slot 2 holds an enum verifier rather than text.
                    objects[2] = EnumVerifiers.verifier();
                    // Slot 3 is built inline: each code point of a literal is shifted by the
                    // key-derived value plus its index and re-encoded through GlyphCodec.
                    short shift = (short) (KeyProviderI.nextValue() ^ 0xffffbad1);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        codes[length] = codec.encode(shift + length + codec.decode(codePoint));
                        length++;
                    }
                    objects[3] = new String(codes, 0, length);
                    objects[4] = AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x7c9c));
                    objects[5] = CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 0x7e2), (short) (SecureRandomSource.getSeedInt() ^ 0x6d5a));
                    objects[6] = TextTools.decode("", (short) (RandomState.getSeed() ^ 0x326f));
                    objects[7] = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffe97a), (short) (SeedState.getSeed() ^ 0xffffc348));
                    // Slot 8 uses a different rule, subtracting mask XOR index from each code
                    // point.
                    short mask = (short) (RandomSource.nextInt2() ^ 0x4568);
                    int[] codes1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int length1 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        codes1[length1] = codec.encode(codec.decode(codePoint) - (mask ^ length1));
                        length1++;
                    }
                    objects[8] = new String(codes1, 0, length1);
                    objects[9] = ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xffffbd45), (short) (SeedState.getSeed() ^ 0xffffadd3));
                    objects[10] = Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ 0x14af));
                    objects[11] = AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0x73c2));
                    short base = (short) (RandomSource.nextInt2() ^ 0x29b);
                    short step = (short) (RandomSource.nextInt2() ^ 0x3bbb);
                    int[] codes2 = new int[""
                            .length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int length2 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] keys = KeyTable.values;
                        // By Java precedence the key term is keys[i % n] ^ (2 * base + i * step),
                        // added to the decoded code point; with a 4-entry table, position 5 uses
                        // keys[1].
                        codes2[length2] = codec.encode((keys[length2 % keys.length] ^ base + base + length2 * step) + decoded);
                        length2++;
                    }
                    String info = new String(codes2, 0, length2);
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case 4:
                {
                    return DEFAULT_INSTANCE;
                }
            case 5:
                {
                    // Lazily create the parser with double-checked locking.
                    Message2<ConfigProto> parser = PARSER;
                    // The first read skips the lock once a parser exists; the second read inside
                    // the lock stops two threads from each creating one.
                    if (parser == null) {
                        synchronized (ConfigProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new InstanceHolder<ConfigProto>(
                                                DEFAULT_INSTANCE);
                                // Assigned only after the holder is constructed, so a thread that
                                // sees PARSER non-null also sees a complete holder.
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                {
                    // Returned boxed as a Byte, the same value on every call.
                    return (byte) 1;
                }
            case 7:
                {
                    return null;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
