package app.core;

public class StringConstants4 {
    public static final String FIRST;

    public static final String SECOND;

    public static final String THIRD;

    public static final String FOURTH;

    public static final String FIFTH;

    public static final String SIXTH;

    // Decode the encoded constant texts.
    static {
        short firstSeed = (short) (OffsetSeed.value() ^ (0x4b5be6a9 ^ 0x315f35e9 ^ 0x85fb2511));
        int[] firstCodes = new int["".length()];
        StringCursor firstCursor = new StringCursor("");
        int firstCount = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int code = mapper.codeOf(codePoint);
            short[] key = KeyTable.VALUES;
            firstCodes[firstCount] = mapper.charOf((key[firstCount % key.length] ^ firstSeed + firstSeed + firstCount) + code);
            firstCount++;
        }
        FIRST = new String(firstCodes, 0, firstCount);

        int secondMask = PadSeed.value() ^ (0x4673706f ^ 0x3a224136);
        short secondSeed = (short) (MaskSeed.value() ^ secondMask);
        int[] secondCodes = new int["".length()];
        StringCursor secondCursor = new StringCursor("");
        int secondCount = 0;
        while (secondCursor.hasNext()) {
            int codePoint = secondCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            secondCodes[secondCount] = mapper.charOf(secondSeed + secondCount + mapper.codeOf(codePoint));
            secondCount++;
        }
        SECOND = new String(secondCodes, 0, secondCount);

        short thirdSeed = (short) (XorSeed.value() ^ (0x7ee4b042 ^ 0x34352eb3 ^ 0x4ad1bff0));
        int[] thirdCodes = new int["".length()];
        StringCursor thirdCursor = new StringCursor("");
        int thirdCount = 0;
        while (thirdCursor.hasNext()) {
            int codePoint = thirdCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            thirdCodes[thirdCount] = mapper.charOf(thirdSeed + thirdSeed + thirdSeed + thirdCount + mapper.codeOf(codePoint));
            thirdCount++;
        }
        THIRD = new String(thirdCodes, 0, thirdCount);

        FOURTH = TextDecoder.decodeWithKeys("",
                (short) (SaltSeed.value() ^ (0x2cddfa11 ^ 0x2cdde7a0)), (short) (SaltSeed.value() ^ (0xd5ef722 ^ 0xd5e9daa)));

        int fifthMask = TweakSeed.value() ^ 0x6362d341;
        FIFTH = LabelDecoder.decode("", (short) (PadSeed.value() ^ fifthMask));

        int sixthMask = PadSeed.value() ^ (0x7042b615 ^ 0xc138795);
        short sixthSeed = (short) (MaskSeed.value() ^ sixthMask);
        short sixthStep = (short) (MaskSeed.value() ^ (0x17464ba7 ^ 0x5e26fbcf ^ 0xb69f00b2));
        int[] sixthCodes = new int["".length()];
        StringCursor sixthCursor = new StringCursor("");
        int sixthCount = 0;
        while (sixthCursor.hasNext()) {
            int codePoint = sixthCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            sixthCodes[sixthCount] = mapper.charOf(mapper.codeOf(codePoint) - (sixthCount * sixthStep ^ sixthSeed));
            sixthCount++;
        }
        SIXTH = new String(sixthCodes, 0, sixthCount);
    }
}
