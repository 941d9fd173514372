/*
 * Message type driven through a single dispatch method, dynamicMethod. By method code, it creates
 * an empty message or a builder, or supplies the field layout that reflection-based parsing uses.
 * It can also return the default instance, lazily create the parser, or read and set the memoized
 * initialization flag. A static block registers the default instance with GeneratedMessage2, so
 * lookups by class can resolve to it. Instance fields hold scalar values, nested messages and two
 * repeated lists.
 */
package app.core;

public final class Envelope extends GeneratedMessage2<Envelope, EnvelopeMessageBuilder> implements LiteMessage {
    /**
     * This field must stay above the static block. Static initializers run in textual order, so
     * the instance already exists when it is registered.
     */
    public static final Envelope DEFAULT_INSTANCE = new Envelope();
    /**
     * Declared volatile for the double-checked locking in case 5. A thread that sees a non-null
     * value also sees the fully built parser.
     */
    public static volatile Message2<Envelope> PARSER;
    // Field names are matched by name against the message info built in dynamicMethod.
    public SettingsMessage Kt;
    public long Qs;
    public long Xt;
    public long Yt;
    public int Zs;
    public HeaderMessage jt;
    public int qs;
    public int ys;
    public SyncConfig yt;
    public BodyMessage zt;
    /**
     * The value 2 is neither of the values that case 7 stores (0 or 1). Until case 7 runs, case 6
     * therefore reports this not-yet-set state.
     */
    public byte memoizedIsInitialized = 2;
    public int zs = -1;
    /**
     * Both text fields start as empty strings rather than null. The two lists below start from
     * GeneratedMessage2.emptyList() for the same reason.
     */
    public String xt = "";
    public String kt = "";
    public ExtendedList<EntryItem> Zt = GeneratedMessage2.emptyList();
    public ExtendedList<ByteString2> Jt = GeneratedMessage2.emptyList();

    static {
        GeneratedMessage2.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        // The raw method code is first mapped through MethodSwitchMap.values at index method - 1.
        // The case labels are the mapped values, not the raw codes, and a code of 0 or below would
        // index outside the array.
        int[] switchMap = MethodSwitchMap.values;
        switch (switchMap[method - 1]) {
            case 1:
                return new Envelope();
            case 2:
                // The builder is created with a null tag argument.
                return new EnvelopeMessageBuilder(null);
            case 3: {
                // This positional array is passed together with the info text to newMessageInfo.
                // It fills all 19 slots, indexes 0 to 18, with field-name texts, enum verifiers
                // and one element class.
                Object[] objects = new Object[19];
                objects[0] = CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.key() ^ 0xffffc872), (short) (KeyProviderI.key() ^ 0xffffba03));
                objects[1] = TextTools.decodeSimple("", (short) (IntKeySource.key() ^ 0x6d90));
                objects[2] = CryptoUtil.decode("", (short) (KeySource.key() ^ 0xffffad99), (short) (KeySource.key() ^ 0xfffff42e));
                // Verifier objects sit at indexes 3, 12 and 14 in the array; the other slots hold
                // texts or a class.
                objects[3] = EnumVerifiers.verifier();
                // Several entries are assembled inline by a per-code-point loop instead of a
                // helper call. Each loop differs only in how its key, its step and the running
                // index combine with the code point.
                short key4 = (short) (KeyProviderI.key() ^ 0xffff95de);
                int[] points4 = new int["".length()];
                CodePointIterator iterator4 = new CodePointIterator("");
                int count4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points4[count4] = codec.fromValue(codec.toValue(codePoint) - (key4 ^ count4));
                    count4++;
                }
                objects[4] = new String(points4, 0, count4);
                // EntryItem.class matches the element type of the Zt list.
                objects[5] = EntryItem.class;
                objects[6] = ReflectionUtil.decryptString("", (short) (MaskSource.key() ^ 0x584d), (short) (MaskSource.key() ^ 0x20a5));
                short key7 = (short) (IntKeySource.key() ^ 0x8d4);
                int[] points7 = new int["".length()];
                CodePointIterator iterator7 = new CodePointIterator("");
                int count7 = 0;
                while (iterator7.hasNext()) {
                    int codePoint = iterator7.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points7[count7] = codec.fromValue(codec.toValue(codePoint) - (key7 + count7));
                    count7++;
                }
                objects[7] = new String(points7, 0, count7);
                short key8 = (short) (IntKeySource.key() ^ 0x7cf0);
                int[] points8 = new int["".length()];
                CodePointIterator iterator8 = new CodePointIterator("");
                int count8 = 0;
                while (iterator8.hasNext()) {
                    int codePoint = iterator8.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points8[count8] = codec.fromValue((key8 ^ count8) + codec.toValue(codePoint));
                    count8++;
                }
                objects[8] = new String(points8, 0, count8);
                objects[9] = CipherReflectionUtil.decodeStringWithKey("", (short) (SeedSource.key() ^ 0xfffffd99), (short) (SeedSource.key() ^ 0xffff8876));
                short key10 = (short) (KeySource.key() ^ 0xffff81d6);
                short step10 = (short) (KeySource.key() ^ 0xffffb9f0);
                int[] points10 = new int["".length()];
                CodePointIterator iterator10 = new CodePointIterator("");
                int count10 = 0;
                while (iterator10.hasNext()) {
                    int codePoint = iterator10.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points10[count10] = codec.fromValue((count10 * step10 ^ key10) + codec.toValue(codePoint));
                    count10++;
                }
                objects[10] = new String(points10, 0, count10);
                objects[11] = ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffffe2d8));
                objects[12] = Callback3.verifier();
                short key13 = (short) (KeySource.key() ^ 0xffff94f6);
                short step13 = (short) (KeySource.key() ^ 0xffffddf0);
                int[] points13 = new int["".length()];
                CodePointIterator iterator13 = new CodePointIterator("");
                int count13 = 0;
                while (iterator13.hasNext()) {
                    int codePoint = iterator13.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points13[count13] = codec.fromValue(codec.toValue(codePoint) - (key13 + count13) - step13);
                    count13++;
                }
                objects[13] = new String(points13, 0, count13);
                objects[14] = EnumVerifiers.verifier();
                objects[15] = Utils2.decodeTriple("", (short) (MaskSource.key() ^ 0x76a8));
                short key16 = (short) (KeyProviderI.key() ^ 0xffffb5f7);
                int[] points16 = new int["".length()];
                CodePointIterator iterator16 = new CodePointIterator("");
                int count16 = 0;
                while (iterator16.hasNext()) {
                    int codePoint = iterator16.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.keys;
                    points16[count16] = codec.fromValue(value - (table[count16 % table.length] ^ key16 + count16));
                    count16++;
                }
                objects[16] = new String(points16, 0, count16);
                short key17 = (short) (KeyProviderI.key() ^ 0xffffa411);
                short step17 = (short) (KeyProviderI.key() ^ 0xffffa010);
                int[] points17 = new int["".length()];
                CodePointIterator iterator17 = new CodePointIterator("");
                int count17 = 0;
                while (iterator17.hasNext()) {
                    int codePoint = iterator17.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    points17[count17] = codec.fromValue(codec.toValue(codePoint) - (key17 + count17) + step17);
                    count17++;
                }
                objects[17] = new String(points17, 0, count17);
                objects[18] = Utils2.decodeSum("", (short) (MaskSource.key() ^ 0xf30), (short) (MaskSource.key() ^ 0x50a2));
                // The info text is built the same way as the inline entries above. It is the
                // second argument to newMessageInfo, ahead of the object array.
                short infoKey = (short) (SeedProvider.key() ^ 0xb66);
                int[] infoPoints = new int["".length()];
                CodePointIterator infoIterator = new CodePointIterator("");
                int infoCount = 0;
                while (infoIterator.hasNext()) {
                    int codePoint = infoIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.keys;
                    infoPoints[infoCount] = codec.fromValue((table[infoCount % table.length] ^ infoKey + infoKey + infoCount) + value);
                    infoCount++;
                }
                String info = new String(infoPoints, 0, infoCount);
                return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4:
                // Case 4 returns the shared default instance, not a fresh copy.
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile field is read once into a local and checked again inside the class
                // lock. Concurrent first calls then create only one InstanceHolder, and later
                // calls skip the lock entirely.
                Message2<Envelope> message2 = PARSER;
                if (message2 == null) {
                    synchronized (Envelope.class) {
                        message2 = PARSER;
                        if (message2 == null) {
                            message2 = new InstanceHolder<>(DEFAULT_INSTANCE);
                            PARSER = message2;
                        }
                    }
                }
                return message2;
            case 6:
                // The byte flag is autoboxed on return, so callers receive a Byte holding 2, 0 or
                // 1.
                return memoizedIsInitialized;
            case 7:
                // Any non-null argument stores 1 and a null argument stores 0. The second argument
                // is ignored.
                memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
                return null;
            default:
                // Any mapped value outside 1 to 7 throws.
                throw new UnsupportedOperationException();
        }
    }
}
