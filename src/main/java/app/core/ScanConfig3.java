/*
 * Message type with two long fields and one int field for scan timing and scan count. It overrides
 * dynamicMethod, which maps a method code through ValueSwitchMap.ordinalMap to cases that create
 * an instance or builder, describe the fields, return the shared default instance or supply a
 * parser. The static block registers DEFAULT_INSTANCE with GeneratedMessageLite2 when the class
 * loads, and every default request returns that same object.
 */
package app.core;

public final class ScanConfig3 extends GeneratedMessageLite2<ScanConfig3, SpecBuilder2> implements Checkable2 {
    public static final ScanConfig3 DEFAULT_INSTANCE = new ScanConfig3();
    /**
     * Created lazily in dynamicMethod; volatile, so a thread that sees it non-null also sees the
     * wrapper fully built.
     */
    public static volatile ParserFactory2<ScanConfig3> PARSER;
    public long bluetoothTimeMsBetweenScans_;
    public long bluetoothTimeoutMsForScan_;
    public int bluetoothTotalScans_;

    public static ScanConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.core.GeneratedMessageLite2
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is 1-based into ordinalMap; a mapped value without a case throws
        // UnsupportedOperationException, and a method of 0 or below fails on the array index.
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ScanConfig3();
            case 2:
                return new SpecBuilder2(null);
            case 3: {
                // Fills slots 0, 1 and 2 of fields in that order, each string built by its own
                // code-point loop and key, then passes them with info and DEFAULT_INSTANCE to
                // newMessageInfo.
                Object[] fields = new Object[3];
                // each entry is an obfuscated literal decoded in place
                short key = (short) (SecureRandomSource.getSeedInt() ^ 0xffffbd3c);
                short shift = (short) (SecureRandomSource.getSeedInt() ^ 0xffffad0f);
                int[] codePoints = new int["".length()];
                CodePointIterator ci = new CodePointIterator("");
                int n = 0;
                while (ci.hasNext()) {
                    int codePoint = ci.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[n] = codec.toChar(key + n + codec.offsetOf(codePoint) + shift);
                    n++;
                }
                fields[0] = new String(codePoints, 0, n);
                short key1 = (short) (RandomSource.nextInt2() ^ 0x3c74);
                int[] codePoints1 = new int["".length()];
                CodePointIterator ci1 = new CodePointIterator("");
                int n1 = 0;
                while (ci1.hasNext()) {
                    int codePoint = ci1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int offset = codec.offsetOf(codePoint);
                    short[] table = DecodeTable.table;
                    codePoints1[n1] = codec.toChar((table[n1 % table.length] ^ key1 + key1 + n1) + offset);
                    n1++;
                }
                fields[1] = new String(codePoints1, 0, n1);
                short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6927);
                int[] codePoints2 = new int["".length()];
                CodePointIterator ci2 = new CodePointIterator("");
                int n2 = 0;
                while (ci2.hasNext()) {
                    int codePoint = ci2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints2[n2] = codec.toChar(key2 + n2 + codec.offsetOf(codePoint));
                    n2++;
                }
                fields[2] = new String(codePoints2, 0, n2);
                String info = AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffffec3a));
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, info, fields);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the unsynchronized read skips the lock once PARSER is
                // set, and the second read under the class lock ensures that racing threads
                // publish a single InstanceWrapper.
                ParserFactory2<ScanConfig3> parser = PARSER;
                if (parser == null) {
                    synchronized (ScanConfig3.class) {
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

    static {
        // DEFAULT_INSTANCE is initialized earlier in textual order, so it is already non-null when
        // registered here.
        GeneratedMessageLite2.registerDefaultInstance(ScanConfig3.class, DEFAULT_INSTANCE);
    }
}
