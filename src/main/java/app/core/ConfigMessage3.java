/*
 * Defines a message type with nine fields and registers its default instance once, when the class
 * loads. dynamicMethod answers runtime requests by mapping the operation number through
 * ValueSwitchMap.ordinalMap. Depending on the case it returns a new message, a new builder, schema
 * info built from a ten-entry array, the shared default, a lazily created parser, a byte flag or
 * null. The schema array and its strings are rebuilt on every case-3 call, not cached.
 */
package app.core;

public final class ConfigMessage3 extends GeneratedMessageLite2<ConfigMessage3, ConfigBuilder8> implements Checkable2 {
    /**
     * Set once in the static block and then handed out by getDefaultInstance, by case 4 and as the
     * seed of the parser.
     */
    public static final ConfigMessage3 DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked creation in case 5 publishes a fully built parser to other
     * threads.
     */
    public static volatile ParserFactory2<ConfigMessage3> parser;
    public long timeoutMillis_;
    public long intervalMillis_;
    public boolean enabled_;
    public long sizeBytes_;
    public boolean verbose_;
    public int retryCount_;
    public int maxRetries_;
    public String hostName_ = "";
    public String userAgent_ = "";

    static {
        ConfigMessage3 usersProto2 = new ConfigMessage3();
        DEFAULT_INSTANCE = usersProto2;
        // Registration runs when the class is first used, so any lookup by class finds this
        // instance.
        registerDefaultInstance(ConfigMessage3.class, usersProto2);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object arg0, Object arg1) {
        // The operation number is one-based, so an argument of 0 throws
        // ArrayIndexOutOfBoundsException. Any slot mapped to no case from 1 to 7, including an
        // unset slot holding 0, falls to the UnsupportedOperationException.
        switch (ValueSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ConfigMessage3();
            case 2:
                return new ConfigBuilder8();
            case 3:
                Object[] fields = new Object[10];
                fields[0] = TextTools.decodeKeyed("", (short) (KeyProviderI.value() ^ 0xffffd311), (short) (KeyProviderI.value() ^ 0xffff8125));
                fields[1] = ReflectionUtil.decodeString("", (short) (KeyProviderI.value() ^ 0xffffac20));
                fields[2] = TextTools.decodeShifted("", (short) (KeySource.key() ^ 0xffffb5b8), (short) (KeySource.key() ^ 0xffffe78d));
                fields[3] = Utils2.decodeTriple("", (short) (KeyProviderB.value() ^ 0xffffd6d9));
                fields[4] = ProtoSchema.entry();
                fields[5] = CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ 0xffffda94));
                fields[6] = CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderB.value() ^ 0xffffe957), (short) (KeyProviderB.value() ^ 0xffffbe5a));
                // Two separate seed reads, each XORed with its own constant, both feed the shift
                // below.
                short seed = (short) (RandomState.getSeed() ^ 0x63b5);
                short seed2 = (short) (RandomState.getSeed() ^ 0x3faf);
                int[] iArr = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i2 = 0;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    CharCodec codec = CharCodec.of(next);
                    // Code point = value + seed + seed2 + position. For example, with seed 3 and
                    // seed2 5, value 10 at position 2 becomes 20.
                    iArr[i2] = codec.toCodePoint(seed + i2 + codec.toValue(next) + seed2);
                    i2++;
                }
                fields[7] = new String(iArr, 0, i2);
                fields[8] = Utils2.decodeOffset("", (short) (KeyProviderI.value() ^ 0xffffec36));
                // Single-seed variant: code point = value + seed3 + position.
                short seed3 = (short) (SeedState.getSeed() ^ 0xffffc172);
                int[] iArr2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int i3 = 0;
                while (iterator2.hasNext()) {
                    int next2 = iterator2.next();
                    CharCodec codec2 = CharCodec.of(next2);
                    iArr2[i3] = codec2.toCodePoint(seed3 + i3 + codec2.toValue(next2));
                    i3++;
                }
                fields[9] = new String(iArr2, 0, i3);
                return newMessageInfo(DEFAULT_INSTANCE, AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xffffed69)), fields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The unlocked read skips synchronizing once the parser exists. The second read
                // under the lock stops two racing threads from each installing their own wrapper.
                ParserFactory2<ConfigMessage3> result = parser;
                if (result == null) {
                    synchronized (ConfigMessage3.class) {
                        result = parser;
                        if (result == null) {
                            result = new InstanceWrapper<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                // Returns a boxed Byte of 1, not a Boolean.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
