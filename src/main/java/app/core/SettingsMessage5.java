package app.core;

public final class SettingsMessage5 extends GeneratedMessageLite2<SettingsMessage5, SettingsBuilder3> implements Checkable2 {
    public static final SettingsMessage5 DEFAULT_INSTANCE;

    public static volatile ParserFactory2<SettingsMessage5> PARSER = null;
    public int flags_;
    public int height_;
    public String label_ = "";
    public int width_;

    @Override
    public final Object dynamicMethod(int opcode, Object input, Object extra) {
        switch (MethodSwitchMap.ORDINALS[opcode - 1]) {
            case 1:
                return new SettingsMessage5();
            case 2:
                return new SettingsBuilder3(null);
            case 3:
                {
                    Object[] objects = new Object[6];
                    objects[0] = TextTools.decodeTextPair("", (short) (KeySource.key() ^ 0xffffc26e), (short) (KeySource.key() ^ 0xffffb5ac));
                    short firstKey = (short) (SeedState.getSeed() ^ 0xfffff0d2);
                    int[] firstCodes = new int["".length()];
                    CodePointReader firstReader = new CodePointReader("");
                    int firstLength = 0;
                    while (firstReader.hasNext()) {
                        int codePoint = firstReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        firstCodes[firstLength] = codec.fromCode(firstKey + firstKey + firstLength + codec.toCode(codePoint));
                        firstLength++;
                    }
                    objects[1] = new String(firstCodes, 0, firstLength);
                    objects[2] = EnumVerifiers.verifier();
                    objects[3] = TextTools.decodeTextShifted("", (short) (RandomState.getSeed() ^ 0x365d), (short) (RandomState.getSeed() ^ 0x15cd));
                    objects[4] = EnumVerifiers.verifier();
                    short secondKey = (short) (SeedState.getSeed() ^ 0xffffc5da);
                    int[] secondCodes = new int["".length()];
                    CodePointReader secondReader = new CodePointReader("");
                    int secondLength = 0;
                    while (secondReader.hasNext()) {
                        int codePoint = secondReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        secondCodes[secondLength] = codec.fromCode(codec.toCode(codePoint) - (secondKey + secondKey + secondKey + secondLength));
                        secondLength++;
                    }
                    objects[5] = new String(secondCodes, 0, secondLength);
                    // decode the message info string using the shared shift table
                    short infoKey = (short) (RandomState.getSeed() ^ 0x674e);
                    int[] infoCodes = new int["".length()];
                    CodePointReader infoReader = new CodePointReader("");
                    int infoLength = 0;
                    while (infoReader.hasNext()) {
                        int codePoint = infoReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.toCode(codePoint);
                        short[] shifts = ShiftTable.SHIFTS;
                        infoCodes[infoLength] = codec.fromCode(code - (shifts[infoLength % shifts.length] ^ infoKey + infoLength));
                        infoLength++;
                    }
                    String info = new String(infoCodes, 0, infoLength);
                    return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ParserFactory2<SettingsMessage5> parserFactory2 = PARSER;
                if (parserFactory2 == null) {
                    synchronized (SettingsMessage5.class) {
                        parserFactory2 = PARSER;
                        if (parserFactory2 == null) {
                            parserFactory2 = new InstanceWrapper<>(DEFAULT_INSTANCE);
                            PARSER = parserFactory2;
                        }
                    }
                }
                return parserFactory2;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SettingsMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage5 defaultInstance = new SettingsMessage5();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage5.class, defaultInstance);
    }
}
