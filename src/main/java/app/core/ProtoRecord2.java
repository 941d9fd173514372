/*
 * Message type with five fields whose behaviour is routed through dynamicMethod. The method number
 * picks an ordinal, which then chooses among several results: a new instance, a new builder,
 * message info built from five names and an info string, the default instance, a lazily built
 * shared parser, the byte 1, or null. Any other ordinal throws UnsupportedOperationException. The
 * static block registers the default instance when the class loads.
 */
package app.core;

public final class ProtoRecord2 extends GeneratedMessage2<ProtoRecord2, ProtoRecord2Builder> implements LiteMessage {
    /**
     * Declared above the static block, so it already exists when registration runs.
     */
    public static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();
    /**
     * Volatile so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    public static volatile Message2<ProtoRecord2> PARSER;
    // field names are looked up at runtime through the message info
    public int xs;
    /**
     * Field defaults are empty bytes, false, an empty list and an empty string, so a fresh
     * instance starts blank.
     */
    public ByteString2 zs = ByteString2.EMPTY;
    public boolean Zs;
    public ExtendedList<ByteString2> qs = emptyProtobufList();
    public String ys = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        // Method numbers start at 1. Method 1 reads ORDINALS[0].
        int methodOrdinal = DynamicMethodIndex.ORDINALS[method - 1];
        if (methodOrdinal == 1) {
            return new ProtoRecord2();
        }
        if (methodOrdinal == 2) {
            return new ProtoRecord2Builder(null);
        }
        if (methodOrdinal == 3) {
            Object[] objArr = new Object[5];
            objArr[0] = DualKeyDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x3478),
                    (short) (RandomSource.nextInt2() ^ 0x2eda));
            objArr[1] = Utils2.decodeShifted("", (short) (SeedState.getSeed() ^ 0xffffadc2));
            short seed7 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x273c);
            int[] nameChars = new int["".length()];
            CodePointIterator nameIterator = new CodePointIterator("");
            int i11 = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                nameChars[i11] = codec.fromValue(codec.toValue(codePoint) + (seed7 ^ i11));
                // This works out to i11 plus 1. For example, 2 becomes 0 plus 3, giving 3, and 3
                // becomes 1 plus 3, giving 4.
                i11 = (i11 & 1) + (i11 | 1);
            }
            objArr[2] = new String(nameChars, 0, i11);
            objArr[3] = CipherReflectionUtil.decodeStringWithKey("",
                    (short) (KeyProviderB.getKey() ^ 0xffff92fd),
                    (short) (KeyProviderB.getKey() ^ 0xffffc619));
            objArr[4] = TextTools.decodeWithShift("", (short) (RandomState.getSeed() ^ 0xde1),
                    (short) (RandomState.getSeed() ^ 0x345f));
            short s3 = (short) (KeyProviderI.getKey() ^ 0xffff94b9);
            int[] infoChars = new int["".length()];
            CodePointIterator infoIterator = new CodePointIterator("");
            int i12 = 0;
            while (infoIterator.hasNext()) {
                int codePoint = infoIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                infoChars[i12] = codec.fromValue(s3 + s3 + i12 + codec.toValue(codePoint));
                i12++;
            }
            // The five-entry name array and the info string are combined with the default instance
            // into the message info.
            return newMessageInfo(DEFAULT_INSTANCE, new String(infoChars, 0, i12), objArr);
        } else if (methodOrdinal == 4) {
            return DEFAULT_INSTANCE;
        } else {
            if (methodOrdinal == 5) {
                Message2<ProtoRecord2> parser = PARSER;
                if (parser == null) {
                    // The second null check under the class lock stops two racing threads from
                    // each storing a parser.
                    synchronized (ProtoRecord2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            } else if (methodOrdinal == 6) {
                return (byte) 1;
            } else {
                if (methodOrdinal == 7) {
                    return null;
                }
                throw new UnsupportedOperationException();
            }
        }
    }
}
