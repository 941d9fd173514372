package app.core;

public final class RecordMessage2 extends GeneratedMessage2<RecordMessage2, RecordMessage2Builder> implements LiteMessage {
    public static final RecordMessage2 DEFAULT_INSTANCE;
    public static volatile Message2<RecordMessage2> PARSER;
    public String label = "";
    public String summary = "";
    public String detail = "";
    public String tag = "";
    public String note = "";
    public String code = "";
    public String extra = "";
    public int bitField;

    public RecordMessage2() {
    }

    public static RecordMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (MethodCaseTable.cases[method - 1]) {
            case 1:
                return new RecordMessage2();
            case 2:
                return new RecordMessage2Builder(null);
            case 3:
                {
                    // Field names and layout info are stored encoded and decoded at runtime.
                    Object[] objects = new Object[8];
                    short base = (short) (RandomSource.nextInt2() ^ 0x467d);
                    short step = (short) (RandomSource.nextInt2() ^ 0x678d);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int offset = codec.toOffset(codePoint);
                        short[] table = DecodeTable.table;
                        codePoints[length] = codec.fromOffset(offset - (table[length % table.length] ^ length * step + base));
                        length++;
                    }
                    objects[0] = new String(codePoints, 0, length);

                    short shift = (short) (KeySource.key() ^ 0xffffc34e);
                    int[] codePoints1 = new int["".length()];
                    CodePointIterator iterator1 = new CodePointIterator("");
                    int length1 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints1[length1] = codec.fromOffset(codec.toOffset(codePoint) - (shift + length1));
                        length1++;
                    }
                    objects[1] = new String(codePoints1, 0, length1);

                    short mask = (short) (RandomSource.nextInt2() ^ 0x3c6c);
                    int[] codePoints2 = new int["".length()];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int length2 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints2[length2] = codec.fromOffset((mask ^ length2) + codec.toOffset(codePoint));
                        length2++;
                    }
                    objects[2] = new String(codePoints2, 0, length2);

                    objects[3] = StringCodec.decode("", (short) (SaltSource.value() ^ 0xfffffd79), (short) (SaltSource.value() ^ 0xffffc65d));

                    short seedBase = (short) (SeedState.getSeed() ^ 0xffffdc71);
                    short seedStep = (short) (SeedState.getSeed() ^ 0xffffd9d8);
                    int[] codePoints3 = new int["".length()];
                    CodePointIterator iterator3 = new CodePointIterator("");
                    int length3 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints3[length3] = codec.fromOffset((length3 * seedStep ^ seedBase) + codec.toOffset(codePoint));
                        length3++;
                    }
                    objects[4] = new String(codePoints3, 0, length3);

                    objects[5] = StringUnmasker.decode("", (short) (KeySource.key() ^ 0xffffc8ec));

                    short keyShift = (short) (KeySource.key() ^ 0xffffa527);
                    short keyOffset = (short) (KeySource.key() ^ 0xffff901d);
                    int[] codePoints4 = new int["".length()];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int length4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints4[length4] = codec.fromOffset(codec.toOffset(codePoint) - (keyShift + length4) - keyOffset);
                        length4++;
                    }
                    objects[6] = new String(codePoints4, 0, length4);

                    objects[7] = StringUnscrambler.decode("", (short) (SeedState.getSeed() ^ 0xffffee7c));
                    String info = StringRestorer.decode("",
                            (short) (MaskSource.value() ^ 0xffffa9bd));
                    return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Message2 parser = PARSER;
                if (parser == null) {
                    synchronized(RecordMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceHolder(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case 6:
                return (byte)1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RecordMessage2 instance = new RecordMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(RecordMessage2.class, instance);
    }
}
