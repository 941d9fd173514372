/*
 * Builds named key-type strings and three ItemListMessage templates during static initialisation,
 * then registers everything once. LEGACY_AEAD starts from ConfigRegistrar.LEGACY_TEMPLATE and gets
 * two entries made by KeyConfigHelper.createEntry; LEGACY_SIGNATURE is copied from it with another
 * string value; REGISTRY starts from ConfigRegistrar.CONFIG and gets the same two entries. The
 * static block then calls initializeDeprecated, which runs registerAll: ConfigRegistrar first,
 * then two key managers under decoded names, then REGISTRY. Because registerAll reads REGISTRY,
 * that field must be assigned before the call at the end of the block.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class CryptoRegistry {
    /**
     * Blank static finals are assigned in the static block below; Java requires each one to be
     * assigned there exactly once.
     */
    public static final String CONFIG_NAME;

                public static final ItemListMessage REGISTRY;

    @Deprecated
    public static void initializeDeprecated() throws GeneralSecurityException {
        // Kept only as an alias; the static block reaches registerAll through it.
        registerAll();
    }

    public static void registerAll() throws GeneralSecurityException {
        ConfigRegistrar.register();
        KeyManagerRegistry3 aeadMgr = new KeyManagerRegistry3();
        // aeadMgr is registered under a name that StringCodec decodes with a key derived from
        // GlyphMask.
        KeysetManager.register(StringCodec.decode("", (short) (GlyphMask.value() ^ 0x53b4)), aeadMgr);
        KeyManagerLookup2 signatureMgr = new KeyManagerLookup2();
        // The name for signatureMgr shifts each code point up by mask plus its index, so the code
        // point at index 2 moves by mask + 2.
        short mask = (short) (ShiftMask.value() ^ 0xffff84ca);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromCode(mask + count + mapper.toCode(codePoint));
            count++;
        }
        KeysetManager.register(new String(codes, 0, count), signatureMgr);
        // Depends on REGISTRY already being built, which the static block ensures by assigning it
        // before calling initializeDeprecated.
        KeyConfigHelper.registerAll(REGISTRY);
    }

    static {
        CONFIG_NAME = Stack.decodePair("", (short) (RotateMask.value() ^ 0x420a), (short) (RotateMask.value() ^ 0x369f));
        {
            // KEY_TYPE_A lowers each code point by mask XOR its index.
            short mask = (short) (BaseMask.value() ^ 0x28ad);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (mask ^ count));
                count++;
            }
            KEY_TYPE_A = new String(codes, 0, count);
        }
        {
            // For KEY_TYPE_B, + and * bind tighter than ^, so each code point is reduced by
            // table[count % length] ^ (count * step + base). With a two-entry table, index 3 uses
            // table[1] ^ (3 * step + base).
            short base = (short) (SeedState.getSeed() ^ 0xffffc74a);
            short step = (short) (SeedState.getSeed() ^ 0xfffff472);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int code = mapper.toCode(codePoint);
                short[] table = ShiftTable.values;
                codes[count] = mapper.fromCode(code - (table[count % table.length] ^ count * step + base));
                count++;
            }
            KEY_TYPE_B = new String(codes, 0, count);
        }
        {
            // KEY_TYPE_C lowers each code point by mask plus its index.
            short mask = (short) (GlyphMask.value() ^ 0x6c1e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (mask + count));
                count++;
            }
            KEY_TYPE_C = new String(codes, 0, count);
        }
        // The builder starts as a merged copy of the legacy template; firstBuilder and the
        // LEGACY_AEAD chain below extend the same builder.
        ItemsMessageBuilder legacyBuilder = ItemListMessage.newBuilder().mergeFrom(ConfigRegistrar.LEGACY_TEMPLATE);
        String firstEntryName;
        {
            short mask = (short) (IndexMask.value() ^ 0xffffc8b3);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // The parentheses make the XOR happen first, so each code point is raised by mask
                // ^ index.
                codes[count] = mapper.fromCode((mask ^ count) + mapper.toCode(codePoint));
                count++;
            }
            firstEntryName = new String(codes, 0, count);
        }
        String firstEntryType = NameCodec.decodePair("", (short) (IndexMask.value() ^ 0xffff99e5),
                (short) (IndexMask.value() ^ 0xfffffb82));
        String firstEntryKey = LabelCodec.decodePair("", (short) (SeedState.getSeed() ^ 0xffffaefd),
                (short) (SeedState.getSeed() ^ 0xffffd5fd));
        ItemsMessageBuilder firstBuilder = legacyBuilder.addItems(KeyConfigHelper.createEntry(firstEntryName, firstEntryType, firstEntryKey, 0, true));
        String secondEntryName;
        {
            short mask = (short) (SeedState.getSeed() ^ 0xfffffce5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // mask is added twice, together with the index, to each code point.
                codes[count] = mapper.fromCode(mask + mask + count + mapper.toCode(codePoint));
                count++;
            }
            secondEntryName = new String(codes, 0, count);
        }
        String secondEntryType;
        {
            short mask = (short) (RotateMask.value() ^ 0x2035);
            short offset = (short) (RotateMask.value() ^ 0x2d22);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Both mask + index and offset are subtracted, so the first code point drops by
                // mask + offset.
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (mask + count) - offset);
                count++;
            }
            secondEntryType = new String(codes, 0, count);
        }
        String secondEntryKey = StringCodec.unmask("", (short) (IndexMask.value() ^ 0xffffdbea));
        LEGACY_AEAD = firstBuilder.addItems(KeyConfigHelper.createEntry(secondEntryName, secondEntryType, secondEntryKey, 0, true))
            .setStringValue(TextCodec.unmask("", (short) (IndexMask.value() ^ 0xffffde79)))
            .getDefaultInstanceForType();
        // Copied from LEGACY_AEAD, so this must follow that assignment; only the string value
        // differs.
        LEGACY_SIGNATURE = ItemListMessage.newBuilder().mergeFrom(CryptoRegistry.LEGACY_AEAD)
            .setStringValue(NameCodec.unmaskPair("", (short) (ShiftMask.value() ^ 0xffff8534), (short) (ShiftMask.value() ^ 0xffff8077)))
            .getDefaultInstanceForType();

        // The first and second entries are reused from above, and REGISTRY is assigned before
        // initializeDeprecated runs.
        REGISTRY = ItemListMessage.newBuilder().mergeFrom(ConfigRegistrar.CONFIG)
            .addItems(KeyConfigHelper.createEntry(firstEntryName, firstEntryType, firstEntryKey, 0, true))
            .addItems(KeyConfigHelper.createEntry(secondEntryName, secondEntryType, secondEntryKey, 0, true))
            .setStringValue(StringCodec.decodePair("", (short) (IndexMask.value() ^ 0xffff9097), (short) (IndexMask.value() ^ 0xfffff86a)))
            .getDefaultInstanceForType();
        // A GeneralSecurityException becomes ExceptionInInitializerError, so the class fails to
        // initialise and later uses get NoClassDefFoundError.
        try {
            initializeDeprecated();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Declared after the static block but assigned inside it.
     */
    public static final String KEY_TYPE_A;
    public static final String KEY_TYPE_B;
    public static final String KEY_TYPE_C;

            @Deprecated
            public static final ItemListMessage LEGACY_AEAD;
            @Deprecated
            public static final ItemListMessage LEGACY_SIGNATURE;
}
