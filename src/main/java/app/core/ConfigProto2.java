/*
 * Message type whose shared default instance is registered with GeneratedMessage2. It holds two
 * int fields and four string fields, and the strings start empty rather than null. Framework
 * requests all arrive through dynamicMethod, which maps an operation code through
 * DynamicMethodIndex.switchMap. Depending on the code, it returns a fresh instance, a builder,
 * schema information, the default instance, a lazily created shared parser, a fixed byte, or null.
 * The declaration order of the static members matters, because defaultInstance must exist before
 * the static block registers it.
 */
package app.core;

public final class ConfigProto2 extends GeneratedMessage2<ConfigProto2, DefaultMessageBuilder> implements LiteMessage {
    public int level_;
    public String name_ = "";
    public String label_ = "";
    public String tag_ = "";
    public String token_ = "";
    public int mode_;

    public ConfigProto2() {
    }

    /**
     * Declared above the static block so that static initialization, which runs in source order,
     * has built it before registration; moving it below would register null.
     */
    public static final ConfigProto2 defaultInstance = new ConfigProto2();

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigProto2.class, defaultInstance);
    }

    /**
     * The operation code is 1-based because switchMap is read at i - 1; a code of 0 throws
     * ArrayIndexOutOfBoundsException. Unmapped codes fall through to
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (DynamicMethodIndex.switchMap[i - 1]) {
            case 1:
                return new ConfigProto2();
            case 2:
                return new DefaultMessageBuilder(null);
            // Builds the schema description. newMessageInfo receives the default instance, an info
            // string from Utils2.decodeSum, and an array of seven entries: five strings computed
            // here, two from ReflectionUtil and TextTools, and the verifier from EnumVerifiers in
            // fourth place.
            case 3:
                short s = (short) (KeySource.key() ^ -2925);
                short s1 = (short) (KeySource.key() ^ -14737);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    iArr[i2] = codec.fromValue((i2 * s1 ^ s) + codec.toValue(codePoint));
                    i2++;
                }
                String s2 = new String(iArr, 0, i2);
                String decodeString = ReflectionUtil.decodeString("", (short) (KeyProviderI.value() ^ -29135));
                String s3 = TextTools.decode("", (short) (KeySource.key() ^ -18990), (short) (KeySource.key() ^ -6354));
                Object verifier = EnumVerifiers.verifier();
                short seed = (short) (SeedState.getSeed() ^ -9050);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i3 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    iArr2[i3] = codec2.fromValue(codec2.toValue(codePoint2) - (seed + seed + seed + i3));
                    i3++;
                }
                String s4 = new String(iArr2, 0, i3);
                short s5 = (short) (SeedState.getSeed() ^ -6767);
                int[] iArr3 = new int["".length()];
                CodePointIterator codePointIterator3 = new CodePointIterator("");
                int i4 = 0;
                while (codePointIterator3.hasNext()) {
                    int codePoint3 = codePointIterator3.next();
                    CharCodec codec3 = CharCodec.of(codePoint3);
                    iArr3[i4] = codec3.fromValue(codec3.toValue(codePoint3) - (DecodeTable.table[i4 % DecodeTable.table.length] ^ (s5 + i4)));
                    // The sum (i4 & 1) + (i4 | 1) always equals i4 + 1, so this loop steps one
                    // index at a time like the others.
                    i4 = (i4 & 1) + (i4 | 1);
                }
                String s6 = new String(iArr3, 0, i4);
                short s7 = (short) (KeyProviderB.value() ^ -21220);
                short s8 = (short) (KeyProviderB.value() ^ -246);
                int[] iArr4 = new int["".length()];
                CodePointIterator codePointIterator4 = new CodePointIterator("");
                int i5 = 0;
                while (codePointIterator4.hasNext()) {
                    int codePoint4 = codePointIterator4.next();
                    CharCodec codec4 = CharCodec.of(codePoint4);
                    iArr4[i5] = codec4.fromValue(codec4.toValue(codePoint4) - (s7 + i5) + s8);
                    i5++;
                }
                return GeneratedMessage2.newMessageInfo(defaultInstance, Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 30370), (short) (RandomState.getSeed() ^ 18534)), new Object[]{s2, decodeString, s3, verifier, s4, s6, new String(iArr4, 0, i5)});
            case 4:
                return defaultInstance;
            // Double-checked locking: the first read skips the lock once a parser exists, and the
            // second read inside the class lock makes sure only one InstanceHolder is ever
            // created.
            case 5:
                Message2<ConfigProto2> message2 = parser;
                if (message2 == null) {
                    synchronized (ConfigProto2.class) {
                        message2 = parser;
                        if (message2 == null) {
                            message2 = new InstanceHolder<>(defaultInstance);
                            parser = message2;
                        }
                    }
                }
                return message2;
            // Code 6 always answers the byte 1, and code 7 answers null.
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ConfigProto2 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Null until the first parser request. It is volatile so that the unlocked read in
     * dynamicMethod sees a fully built holder.
     */
    public static volatile Message2<ConfigProto2> parser;
}
