/*
 * A static holder that builds two key templates and registers configuration when the class is
 * first loaded. The static block derives the type and name strings, then builds three fields from
 * code points. These feed one entry shared by keyTemplate and rawKeyTemplate, which differ only in
 * their string value. It then calls initialize, which registers a ConfigCatalogue with
 * KeysetManager and passes rawKeyTemplate to registerAll. A GeneralSecurityException during
 * loading becomes ExceptionInInitializerError, so the class stays unusable afterwards.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class TinkConfigHolder {
    public static final String typeUrlA;
    public static final String typeUrlB;
    public static final String keysetNameA;
    @Deprecated
    public static final ItemListMessage keyTemplate;
    public static final ItemListMessage rawKeyTemplate;

    static {
        typeUrlA = StringUnmasker.decode("",
                (short) (SecureRandomSource.get() ^ 0x60c2));
        typeUrlB = StringCodec.decodeWithKeys("", (short) (MaskSource.get() ^ 0xffffdf83),
                (short) (MaskSource.get() ^ 0xffffe28e));
        keysetNameA = Utils2.decodeMasked("",
                (short) (KeyProviderB.get() ^ 0xffff8c95));
        ItemsMessageBuilder builder = ItemListMessage.newBuilder();
        short seed = (short) (RandomSource.get() ^ 0x4f1c);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.table;
            // Each code point is reduced by a table entry chosen cyclically by index. Because +
            // binds tighter than ^, the amount is table[i % length] ^ (seed + i).
            codePoints[i] = codec.fromValue(value - (table[i % table.length] ^ seed + i));
            i++;
        }
        String firstField = new String(codePoints, 0, i);
        short seed2 = (short) (SecureRandomSource2.get() ^ 0x2114);
        short offset2 = (short) (SecureRandomSource2.get() ^ 0x1b21);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here each code point is lowered by seed2 plus its index and then raised by offset2.
            codePoints2[i2] = codec.fromValue(codec.toValue(codePoint) - (seed2 + i2) + offset2);
            i2++;
        }
        String secondField = new String(codePoints2, 0, i2);
        short seed3 = (short) (RandomSource.get() ^ 0x173a);
        short offset3 = (short) (RandomSource.get() ^ 0x5541);
        int[] codePoints3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int i3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The third field adds seed3, the index and offset3 to each code point.
            codePoints3[i3] = codec.fromValue(seed3 + i3 + codec.toValue(codePoint) + offset3);
            i3++;
        }
        String thirdField = new String(codePoints3, 0, i3);
        // Both templates use the same three fields with 0 and true; only the string value set
        // afterwards differs between them.
        keyTemplate = builder.addItems(KeyConfigHelper.createEntry(firstField, secondField, thirdField, 0, true))
                .setStringValue(Utils2.decodeOffset("", (short) (SecureRandomSource2.get() ^ 0x5b7b)))
                .build();
        rawKeyTemplate = ItemListMessage.newBuilder().addItems(KeyConfigHelper.createEntry(firstField, secondField, thirdField, 0, true))
                .setStringValue(CryptoUtil2.decodeShiftString("", (short) (KeyProviderB.get() ^ 0xffffdc45))).build();
        try {
            // initialize runs last because registerConfig reads rawKeyTemplate. Calling it before
            // that assignment would pass null.
            initialize();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Deprecated
    public static void initialize() throws GeneralSecurityException {
        registerConfig();
    }

    public static void registerConfig() throws GeneralSecurityException {
        // The catalogue is registered under a name derived at call time, and then rawKeyTemplate
        // is passed to registerAll. Either step may throw GeneralSecurityException.
        ConfigCatalogue catalogue = new ConfigCatalogue();
        KeysetManager.register(AppUtils.decodeStringOffset(
                "", (short) (KeyProviderB.get() ^ 0xffffbb83)), catalogue);
        KeyConfigHelper.registerAll(rawKeyTemplate);
    }
}
