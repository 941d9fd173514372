/*
 * Defines a generated-message class with four long fields (start time, end time, duration and
 * offset) and a bitField that records which of them were set. The private setters are reached
 * through the static setXxxOf helpers. dynamicMethod answers the framework's requests for new
 * instances, builders, message info, the default instance and the parser. The static initializer
 * creates and registers the default instance that newBuilder, getDefaultInstance and the parser
 * all rely on.
 */
package app.core;

public final class LogData extends GeneratedMessageLite2<LogData, RecordBuilder> implements Checkable2 {
    public static final LogData DEFAULT_INSTANCE;
    public static volatile ParserFactory2<LogData> PARSER = null;
    /**
     * Presence bits set by the setters here: 2 for start time, 4 for end time, 8 for duration and
     * 16 for offset.
     */
    public int bitField;
    public long duration;
    public long endTime;
    public int flags;
    public long offset;
    public long startTime;

    /**
     * Each setter ORs in its own presence bit before storing the value. Setting a field twice
     * keeps the bit and overwrites the value, and no code here clears a bit.
     */
    private final void setStartTime(long j) {
        this.bitField |= 2;
        this.startTime = j;
    }

    private final void setEndTime(long j) {
        this.bitField |= 4;
        this.endTime = j;
    }

    private final void setDuration(long j) {
        this.bitField |= 8;
        this.duration = j;
    }

    private final void setOffset(long j) {
        this.bitField |= 16;
        this.offset = j;
    }

    /**
     * Builders are created from DEFAULT_INSTANCE, which the static initializer sets when the class
     * loads.
     */
    public static RecordBuilder newBuilder() {
        return (RecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        ParserFactory2<LogData> parserProvider;
        // i is a 1-based code looked up in ValueSwitchMap.ordinalMap. A code of 0 or below throws
        // ArrayIndexOutOfBoundsException. Entries left at 0 reach the default case and throw
        // UnsupportedOperationException.
        switch (ValueSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new LogData();
            case 2:
                return new RecordBuilder();
            // Case 3 assembles a seven-element Object array and a string, then hands them with
            // DEFAULT_INSTANCE to newMessageInfo. All entries are rebuilt on every call.
            case 3:
                Object[] objArr = new Object[7];
                short key = (short) (KeyProviderI.value() ^ 0xffffa51b);
                int[] iArr = new int["".length()];
                CharIterator iterator = new CharIterator("");
                int i2 = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.VALUES;
                    iArr[i2] = codec.fromValue(value - (table[i2 % table.length] ^ (key + i2)));
                    i2++;
                }
                objArr[0] = new String(iArr, 0, i2);
                objArr[1] = CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 31806), (short) (SecureRandomSource2.getFallbackInt() ^ 1382));
                objArr[2] = IconRegistry.getDefaultIcon();
                short key2 = (short) (RandomState.getSeed() ^ 12227);
                short key3 = (short) (RandomState.getSeed() ^ 20595);
                int[] iArr2 = new int["".length()];
                CharIterator iterator2 = new CharIterator("");
                int i3 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    iArr2[i3] = codec.fromValue(key2 + i3 + codec.toValue(codePoint) + key3);
                    i3++;
                }
                objArr[3] = new String(iArr2, 0, i3);
                objArr[4] = Utils2.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0x76e2));
                objArr[5] = CryptoUtil2.decodeShiftString("", (short) (SeedState.getSeed() ^ 0xffffeb7c));
                objArr[6] = AppUtils.decodeStringOffset("", (short) (SecureRandomSource.getSeedInt() ^ 0xe99));
                short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 32283);
                short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 0x1085);
                int[] iArr3 = new int["".length()];
                CharIterator iterator3 = new CharIterator("");
                int i6 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    iArr3[i6] = codec.fromValue(seedInt + i6 + codec.toValue(codePoint) - seedInt2);
                    i6++;
                }
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, new String(iArr3, 0, i6), objArr);
            case 4:
                return DEFAULT_INSTANCE;
            // Case 5 creates the parser lazily with double-checked locking. Because PARSER is
            // volatile, the second read inside the lock sees another thread's write, so only one
            // InstanceWrapper is kept.
            case 5:
                parserProvider = PARSER;
                if (parserProvider == null) {
                    synchronized (LogData.class) {
                        parserProvider = PARSER;
                        if (parserProvider == null) {
                            parserProvider = new InstanceWrapper<>(DEFAULT_INSTANCE);
                            PARSER = parserProvider;
                        }
                    }
                }
                return parserProvider;
            // Case 6 always returns the byte 1 and case 7 returns null, whatever the field values
            // are.
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LogData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * These static wrappers give code outside the class access to the private setters. Each one
     * also marks its field's presence bit.
     */
    public static void setStartTimeOf(LogData logData, long j) {
        logData.setStartTime(j);
    }

    public static void setEndTimeOf(LogData logData, long j) {
        logData.setEndTime(j);
    }

    public static void setDurationOf(LogData logData, long j) {
        logData.setDuration(j);
    }

    public static void setOffsetOf(LogData logData, long j) {
        logData.setOffset(j);
    }

    static {
        // Runs once at class load. DEFAULT_INSTANCE is fixed here and passed to
        // registerDefaultInstance, so everything that uses the default instance depends on this
        // block.
        LogData logData = new LogData();
        DEFAULT_INSTANCE = logData;
        GeneratedMessageLite2.registerDefaultInstance(LogData.class, logData);
    }
}
