/*
 * Collects Java system properties into static fields when the class loads and assembles them into
 * one descriptive line. The static block decodes each property name from a literal by shifting
 * every code point with key-derived offsets, sometimes through DecodeTable, then reads it with
 * System.getProperty, so any property field is null when that property is unset. The last three
 * assignments depend on prefixProp already being set, because computeMode calls hasPrefix.
 * describe joins decoded separators with the stored values and appends modeCode only when it is
 * nonzero.
 */
package app.core;

import java.lang.reflect.Field;

public final class DeviceInfo2 {
    public static final String emptyValue;
    public static final String additiveValue;
    public static final String tableValue;
    public static final String shiftedValue;
    public static final String offsetValue;
    public static final String balancedValue;
    public static final String runtimeProp;
    public static final String vendorProp;
    public static final String buildProp;
    public static final String platformProp;
    public static final String releaseProp;
    public static final String prefixProp;
    public static final int modeCode;
    public static final boolean enabledFlag;
    public static final String infoPrefix;

    /**
     * Static initializers run in source order, so this field is set before the static block below
     * begins.
     */
    @Deprecated
    public static final String legacyEmpty = CryptoUtil2.decodeXorString("", (short) (KeyProviderI.getKey() ^ 0xffff9d91));

    static {
        // Each character becomes value - (keyB + index) + key2, with both keys taken from one
        // KeyProviderB value under different masks.
        short keyB = (short) (KeyProviderB.getKey() ^ 0xffff8f15);
        short key2 = (short) (KeyProviderB.getKey() ^ 0xffffad3b);
        int[] arr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr[idx] = codec.fromValue(v - (keyB + idx) + key2);
            idx++;
        }
        emptyValue = new String(arr, 0, idx);

        short keyA = (short) (RandomSource.nextInt2() ^ 0x4680);
        short key3 = (short) (RandomSource.nextInt2() ^ 0x6801);
        int[] arr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int idx2 = 0;
        while (it2.hasNext()) {
            int cp = it2.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr2[idx2] = codec.fromValue(keyA + idx2 + v + key3);
            idx2++;
        }
        String additive = new String(arr2, 0, idx2);

        short key4 = (short) (RandomSource.nextInt2() ^ 0x7e06);
        int[] arr3 = new int["".length()];
        CodePointIterator it3 = new CodePointIterator("");
        int idx3 = 0;
        while (it3.hasNext()) {
            int cp = it3.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            // For index i the shift is DecodeTable.table[i mod length] XOR (key4 + key4 + i),
            // added to the value; the modulo keeps any input length inside the table.
            int mix = key4 + key4 + idx3;
            int inner = DecodeTable.table[((idx3) % DecodeTable.table.length)] ^ mix;
            arr3[idx3++] = codec.fromValue(v + inner);
        }
        String mixed = new String(arr3, 0, idx3);

        short keyD = (short) (RandomSource.nextInt2() ^ 0x5a97);
        int[] arr4 = new int["".length()];
        CodePointIterator it4 = new CodePointIterator("");
        int idx4 = 0;
        while (it4.hasNext()) {
            int cp = it4.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr4[idx4] = codec.fromValue(keyD + idx4 + v);
            idx4++;
        }
        String shifted = new String(arr4, 0, idx4);

        // The decoded locals are copied into the final fields here, and each static final field
        // must be assigned exactly once in this block.
        additiveValue = additive;
        tableValue = mixed;
        shiftedValue = shifted;
        offsetValue = AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffffa1a0));

        short keyH = (short) (SecureRandomSource2.getFallbackInt() ^ 0x442b);
        short keyI = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1110);
        int[] arr5 = new int["".length()];
        CodePointIterator it5 = new CodePointIterator("");
        int idx5 = 0;
        while (it5.hasNext()) {
            int cp = it5.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr5[idx5] = codec.fromValue(keyH + idx5 + v - keyI);
            idx5++;
        }
        balancedValue = new String(arr5, 0, idx5);

        short keyJ = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3a3c);
        int[] arr6 = new int["".length()];
        CodePointIterator it6 = new CodePointIterator("");
        int idx6 = 0;
        while (it6.hasNext()) {
            int cp = it6.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr6[idx6] = codec.fromValue(v - (keyJ + keyJ + idx6));
            idx6++;
        }
        // System.getProperty returns null for an unset name, and describe then appends the text
        // "null" for it.
        runtimeProp = System.getProperty(new String(arr6, 0, idx6));

        short keyK = (short) (RandomState.getSeed() ^ 0x329b);
        short keyL = (short) (RandomState.getSeed() ^ 0x5e61);
        vendorProp = System.getProperty(CryptoUtil.decode("", keyK, keyL));

        short keyM = (short) (RandomState.getSeed() ^ 0x587c);
        int[] arr7 = new int["".length()];
        CodePointIterator it7 = new CodePointIterator("");
        int idx7 = 0;
        while (it7.hasNext()) {
            int cp = it7.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr7[idx7] = codec.fromValue(v - (keyM ^ idx7));
            idx7++;
        }
        buildProp = System.getProperty(new String(arr7, 0, idx7));

        short keyN = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3b0c);
        short keyO = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6f8f);
        int[] arr8 = new int["".length()];
        CodePointIterator it8 = new CodePointIterator("");
        int idx8 = 0;
        while (it8.hasNext()) {
            int cp = it8.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            // Here mix is index * keyO + keyN, XORed with the table entry and subtracted rather
            // than added.
            int mix = idx8 * keyO + keyN;
            int inner = DecodeTable.table[((idx8) % DecodeTable.table.length)] ^ mix;
            arr8[idx8++] = codec.fromValue(v - inner);
        }
        platformProp = System.getProperty(new String(arr8, 0, idx8));

        short keyP = (short) (SecureRandomSource.getSeedInt() ^ 0x900);
        int[] arr9 = new int["".length()];
        CodePointIterator it9 = new CodePointIterator("");
        int idx9 = 0;
        while (it9.hasNext()) {
            int cp = it9.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr9[idx9] = codec.fromValue(v - (keyP + idx9));
            idx9++;
        }
        releaseProp = System.getProperty(new String(arr9, 0, idx9));

        // prefixProp has to be assigned before computeMode runs on the next line, since hasPrefix
        // calls startsWith on it, and a null here makes that call throw NullPointerException.
        prefixProp = System.getProperty(AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x171f)));
        modeCode = computeMode();
        // isFlagged calls computeMode again instead of reading modeCode, so when the prefix
        // matches, the reflective lookup runs twice during class loading.
        enabledFlag = isFlagged();
        infoPrefix = readProperty();
    }

    /**
     * Interleaves decoded separators with runtimeProp, releaseProp, platformProp, prefixProp,
     * vendorProp and buildProp in that order, then optionally adds the mode part and a final
     * decoded suffix.
     */
    public static String describe() {
        StringBuilder builder = new StringBuilder()
                .append(CipherReflectionUtil.decodeStringWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x2903), (short) (SecureRandomSource.getSeedInt() ^ 0x6bfe)))
                .append(runtimeProp)
                .append(TextDecoder.decodeKeyed("", (short) (KeyOffsetSource.value() ^ 0xffffe094), (short) (KeyOffsetSource.value() ^ 0xffff998e)))
                .append(releaseProp)
                .append(StringCodec.decodeMasked("", (short) (KeyProviderI.getKey() ^ 0xffff9006)))
                .append(platformProp)
                .append(TextDecoder.decodeShuffled("", (short) (KeyProviderI.getKey() ^ 0xffffb1cc), (short) (KeyProviderI.getKey() ^ 0xffffa1ac)))
                .append(prefixProp)
                .append(TextCipher.decodeXor("", (short) (RandomState.getSeed() ^ 0x17a1)))
                .append(vendorProp);
        short key = (short) (RandomState.getSeed() ^ 0x14df);
        int[] arr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            // Because + binds tighter than ^, this parses as table entry XOR (key + idx), and that
            // amount is subtracted from each value.
            arr[idx] = codec.fromValue(v - (DecodeTable.table[idx % DecodeTable.table.length] ^ key + idx));
            idx++;
        }
        String result = builder.append(new String(arr, 0, idx)).append(buildProp).toString();
        int mode = modeCode;
        // The mode part is added only when modeCode is nonzero, which requires the prefix match
        // and a nonzero reflected value.
        if (mode != 0) {
            StringBuilder modeBuilder = new StringBuilder().append(result);
            short keyB = (short) (KeyOffsetSource.value() ^ 0xffffa9fb);
            short keyC = (short) (KeyOffsetSource.value() ^ 0xffff846e);
            int[] arr2 = new int["".length()];
            CodePointIterator it2 = new CodePointIterator("");
            int idx2 = 0;
            while (it2.hasNext()) {
                int cp = it2.next();
                CharCodec codec = CharCodec.of(cp);
                arr2[idx2] = codec.fromValue(codec.toValue(cp) - (keyB + idx2) + keyC);
                idx2++;
            }
            result = modeBuilder.append(new String(arr2, 0, idx2)).append(mode).toString();
        }
        return result + TextCipher.decodePair("\t", (short) (KeySource.key() ^ 0xffff82b8), (short) (KeySource.key() ^ 0xffffa7b1));
    }

    /**
     * Throws NullPointerException if prefixProp is null or if p is null.
     */
    public static boolean hasPrefix(String p) {
        return prefixProp.startsWith(p);
    }

    public static boolean isEnabled() {
        return enabledFlag;
    }

    /**
     * Returns false without reading any property when computeMode yields 0. Otherwise the named
     * property, lowercased with the default locale, must contain the decoded text, and an unset
     * property gives false.
     */
    public static boolean isFlagged() {
        if (computeMode() == 0) {
            return false;
        }
        short keyA = (short) (KeyProviderI.getKey() ^ 0xffffdbf4);
        String v = System.getProperty(TextDecoder.decodeShifted("", keyA));
        return v != null && v.toLowerCase().contains(CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffffac82), (short) (KeyProviderB.getKey() ^ 0xffffc5a2)));
    }

    public static boolean hasInfoPrefix() {
        return infoPrefix != null;
    }

    /**
     * Decodes a property name as keyA + index + value - key6 and returns that property's value;
     * hasInfoPrefix relies on the null this returns when the property is unset.
     */
    public static String readProperty() {
        short keyA = (short) (RandomSource.nextInt2() ^ 0x2c86);
        short key6 = (short) (RandomSource.nextInt2() ^ 0x6a2e);
        int[] arr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr[idx] = codec.fromValue(keyA + idx + v - key6);
            idx++;
        }
        return System.getProperty(new String(arr, 0, idx));
    }

    // Reads the mode value reflectively only when the prefix property matches.
    public static int computeMode() {
        // The prefix text uses the doubled key plus the index, XORed with the table entry and
        // added to each value. A non-matching prefix returns 0 without touching reflection.
        short key = (short) (RandomState.getSeed() ^ 0x124e);
        int[] arr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            int mix = key + key + idx;
            int inner = DecodeTable.table[((idx) % DecodeTable.table.length)] ^ mix;
            arr[idx++] = codec.fromValue(v + inner);
        }
        boolean matched = hasPrefix(new String(arr, 0, idx));
        if (!matched) {
            return 0;
        }
        return readModeField();
    }

    /**
     * A missing class becomes a WrappedRuntimeException. getField finds only public fields,
     * inherited ones included, and when the decoded name is absent the String-typed lookup in
     * readModeFieldOf is tried instead.
     */
    public static int readModeField() {
        String cls = CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x136c));
        Class<?> clazz;
        try {
            clazz = Class.forName(cls);
        } catch (ClassNotFoundException e) {
            throw new WrappedRuntimeException(e);
        }

        short key5 = (short) (KeySource.key() ^ 0xfffff8f2);
        int[] arr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            // Each value is shifted up by three times key5 plus the index; at index 1 that is key5
            // * 3 + 1.
            arr[idx] = codec.fromValue(key5 + key5 + key5 + idx + v);
            idx++;
        }
        String fieldName = new String(arr, 0, idx);

        Field f = null;
        try {
            f = clazz.getField(fieldName);
        } catch (NoSuchFieldException e) {
            // Falls back to the string-typed field.
            return readModeFieldOf(clazz);
        }

        try {
            // get(null) works only on a static field, and the result is cast to Integer and
            // unboxed, so a non-Integer value raises ClassCastException.
            return (Integer) f.get(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads a public static String field and parses it as a decimal int; a null or non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    public static int readModeFieldOf(Class<?> clazz) {
        String decoded = CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3f3b));

        Field f;
        try {
            f = clazz.getField(decoded);
        } catch (NoSuchFieldException e) {
            throw new WrappedRuntimeException(e);
        }

        try {
            String v = (String) f.get(null);
            return Integer.parseInt(v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
