/*
 * Builds String constants during class initialization, each from encoded text and one or two short
 * keys made by XOR-ing a value from a source such as SeedSource, MaskSource or KeySource with
 * fixed numbers. Some fields use an inline loop that walks the text by code point, asks
 * OppoLocationManager for a mapper for that code point, shifts the mapped value by an amount that
 * depends on the key and the position, and maps it back. The rest pass the text and keys to helper
 * decoders. The static blocks run once, top to bottom, and an exception in any of them leaves the
 * whole class uninitialized.
 */
package app.core;

// Every constant is decoded from its encoded form when the class is loaded.
public final class EncodedStrings {

    public static final String constantGw;

    static {
        int key = SeedSource.value() ^ 0xa1e7e972;
        // The cast keeps only the low 16 bits of MaskSource ^ SeedSource ^ the constant, so the
        // upper bits of both sources have no effect on shift.
        short shift = (short) (MaskSource.value() ^ key);
        // The buffer is sized by the encoded text's char count; a code point takes one or two
        // chars, so the number of code points read never exceeds this length.
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        // Each pass handles one code point, and i counts them, serving both as the write index and
        // as the position that feeds into the shift.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // The mapped value has shift + i subtracted before being mapped back; with shift 3,
            // position 0 loses 3 and position 4 loses 7, so equal characters at different
            // positions come out differently.
            iArr[i] = mapper.fromValue(mapper.toValue(codePoint) - (shift + i));
            i++;
        }
        // Only the first i slots hold decoded code points, so the String is built from those
        // alone.
        constantGw = new String(iArr, 0, i);
    }

    public static final String constantLw;

    static {
        // The two fixed numbers XOR into one constant, so KeySource is the only source value that
        // enters this shift.
        short shift = (short) (KeySource.value() ^ (0x2a3e9d92 ^ 0x2a3ee84e));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Here the position is XOR-ed with shift rather than added; with shift 6, position 1
            // adds 7 and position 2 adds 4.
            iArr[i] = mapper.fromValue((shift ^ i) + mapper.toValue(codePoint));
            i++;
        }
        constantLw = new String(iArr, 0, i);
    }

    @Deprecated
    public static final String constantPw;

    static {
        // Two keys are passed: the first combines KeySource with three fixed numbers, the second
        // is KeySource ^ MaskSource ^ a fixed number.
        int key = MaskSource.value() ^ 0xd8374d75;
        constantPw = CipherReflectionUtil.decodeWithKeyPair("",
                (short) (KeySource.value() ^ (0x41cef218 ^ 0x1c1be95b ^ 0x5dd5693d)), (short) (KeySource.value() ^ key));
    }

    public static final String constantYw;

    static {
        int key = KeySource.value() ^ (0x70e500f9 ^ 0xfd7635e4);
        short shift = (short) (KeySource.value() ^ (0x22ca032e ^ 0x22ca54be));
        // key already contains KeySource, so KeySource ^ key cancels the source whenever value()
        // returns the same number on both calls, leaving step as the low 16 bits of the fixed
        // numbers.
        short step = (short) (KeySource.value() ^ key);
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Multiplication binds tighter than ^, so the added amount is (i * step) ^ shift; with
            // step 2 and shift 1, positions 0, 1 and 2 add 1, 3 and 5.
            iArr[i] = mapper.fromValue((i * step ^ shift) + mapper.toValue(codePoint));
            i++;
        }
        constantYw = new String(iArr, 0, i);
    }

    public static final String constantVw;

    static {
        constantVw = ReflectionUtil.decode("",
                (short) (MaskSource.value() ^ (0x67432ff ^ 0x3350592e ^ 0x3524425e)));
    }

    public static final String constantDw;

    static {
        int key = KeySource.value() ^ (0x15bcec2b ^ 0x67d00351);
        int key2 = MaskSource.value() ^ (0x43a8a3f2 ^ 0x64607357);
        // Both keys are paired with SeedSource, while key and key2 bring in KeySource and
        // MaskSource, so three sources feed this constant.
        constantDw = TextTools.decode("", (short) (SeedSource.value() ^ key), (short) (SeedSource.value() ^ key2));
    }

    public static final String constantHw;

    static {
        int key = SaltSource.value() ^ 0xd7934ed7;
        constantHw = Utils2.decodeTriple("",
                (short) (KeySource.value() ^ key));
    }

    public static final String constantXw;

    static {
        int key = SaltSource.value() ^ 0x286ca325;
        constantXw = CryptoUtil2.decodeXorString("",
                (short) (SeedSource.value() ^ key));
    }

    public static final String constantXxw;

    static {
        int key = NonceSource.value() ^ (0x174581fe ^ 0x788e46);
        constantXxw = CipherReflectionUtil.decodeStringWithOffset("",
                (short) (SeedSource.value() ^ (0x27d96fd9 ^ 0x4a5008dd ^ 0x9276e4b5)), (short) (SeedSource.value() ^ key));
    }

    public static final String constantYw2;

    static {
        int key = ShiftSource.value() ^ 0x7eb0532c;
        int key2 = SeedSource.value() ^ 0x5e184e25;
        constantYw2 = Utils2.decodeWithKeyPair("",
                (short) (SeedSource.value() ^ key), (short) (SeedSource.value() ^ key2));
    }

    @Deprecated
    public static final String constantEw;

    static {
        short shift = (short) (NonceSource.value() ^ (0x428ea72e ^ 0x3177b6c1 ^ 0x8c06bc69));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.table;
            // Because + binds tighter than ^, the table entry is XOR-ed with shift + shift + i,
            // not with shift alone. The index wraps with i % table.length, so text longer than
            // KeyTable.table reuses entries from the start. An empty table makes the modulo throw
            // ArithmeticException once any code point is read.
            iArr[i] = mapper.fromValue((table[i % table.length] ^ shift + shift + i) + value);
            i++;
        }
        constantEw = new String(iArr, 0, i);
    }

    @Deprecated
    public static final String constantTw;

    static {
        short shift = (short) (ShiftSource.value() ^ (0x5296216a ^ 0xad69e312));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Same position-dependent amount as constantGw, but added instead of subtracted: with
            // shift 3, position 2 adds 5.
            iArr[i] = mapper.fromValue(shift + i + mapper.toValue(codePoint));
            i++;
        }
        constantTw = new String(iArr, 0, i);
    }

    @Deprecated
    public static final String constantOw;

    static {
        int key = ShiftSource.value() ^ 0x7eb02234;
        constantOw = AppUtils.decode("",
                (short) (SeedSource.value() ^ key));
    }

    @Deprecated
    public static final String constantJt;

    static {
        constantJt = CryptoUtil2.decodeWithKeyPair("",
                (short) (PadSource.value() ^ (0x3c50d40d ^ 0x648dd056 ^ 0xa722d49b)),
                (short) (PadSource.value() ^ (0x786a38e ^ 0x28f9b1b5 ^ 0xd080e8e2)));
    }

    public static final String constantZt;

    static {
        int key = NonceSource.value() ^ 0x173d01ed;
        // As with step in constantYw, NonceSource cancels out of shift when value() returns the
        // same number twice.
        short shift = (short) (NonceSource.value() ^ key);
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Twice shift plus the position is subtracted, so with shift 4, position 1 loses 9.
            iArr[i] = mapper.fromValue(mapper.toValue(codePoint) - (shift + shift + i));
            i++;
        }
        constantZt = new String(iArr, 0, i);
    }

    public static final String constantKt;

    static {
        int key = NonceSource.value() ^ (0x32ca5324 ^ 0x25f73da6);
        constantKt = CryptoUtil.decode("",
                (short) (PadSource.value() ^ key), (short) (PadSource.value() ^ (0x4b3182e1 ^ 0xb4ce282d)));
    }

    @Deprecated
    public static final String constantJt2;

    static {
        constantJt2 = CipherReflectionUtil.decodeWithKey("",
                (short) (KeySource.value() ^ (0x53a40806 ^ 0x6511c8b3 ^ 0x36b5b5e9)));
    }

    @Deprecated
    public static final String constantZt2;

    static {
        int key = SaltSource.value() ^ 0x286ca0f5;
        short shift = (short) (SeedSource.value() ^ key);
        short step = (short) (SeedSource.value() ^ (0x4164252b ^ 0x7ada30d3 ^ 0xc441c427));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.table;
            // The XOR operand is i * step + shift; with step 2, shift 1 and a table entry of 0,
            // position 3 subtracts 7.
            iArr[i] = mapper.fromValue(value - (table[i % table.length] ^ i * step + shift));
            i++;
        }
        constantZt2 = new String(iArr, 0, i);
    }

    public static final String constantYt;

    static {
        short shift = (short) (ShiftSource.value() ^ (0xc4a5300 ^ 0x65273cfe ^ 0x9692efb4));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            iArr[i] = mapper.fromValue(mapper.toValue(codePoint) - (shift + i));
            i++;
        }
        constantYt = new String(iArr, 0, i);
    }

    public static final String constantKt2;

    static {
        constantKt2 = AppUtils.decodeWithKey("",
                (short) (KeySource.value() ^ (0x48796a07 ^ 0x48790b16)));
    }

    public static final String constantXt;

    static {
        int key = MaskSource.value() ^ 0xd8373e1d;
        short shift = (short) (MaskSource.value() ^ (0x38f689d ^ 0x62989c8e ^ 0x6117e0f9));
        short step = (short) (MaskSource.value() ^ key);
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.table;
            // Same shape as constantEw, but the position is scaled by step before being added to
            // twice shift, and the sum is XOR-ed with the table entry.
            iArr[i] = mapper.fromValue((table[i % table.length] ^ shift + shift + i * step) + value);
            i++;
        }
        constantXt = new String(iArr, 0, i);
    }

    public static final String constantXt2;

    static {
        int key = KeySource.value() ^ (0x5f5f087e ^ 0xd2cc279a);
        short shift = (short) (SaltSource.value() ^ key);
        short step = (short) (SaltSource.value() ^ (0x4dbc1c18 ^ 0x4dbc6890));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            iArr[i] = mapper.fromValue((i * step ^ shift) + mapper.toValue(codePoint));
            i++;
        }
        constantXt2 = new String(iArr, 0, i);
    }

    @Deprecated
    public static final String constantYt2;

    static {
        int key = PadSource.value() ^ 0x7c517e76;
        constantYt2 = ReflectionUtil.decode("",
                (short) (ShiftSource.value() ^ key));
    }

    @Deprecated
    public static final String constantQs;

    static {
        int key = SaltSource.value() ^ (0x2e06b86f ^ 0xf99590b0);
        constantQs = TextTools.decode("",
                (short) (MaskSource.value() ^ (0x11391a3f ^ 0x11391462)), (short) (MaskSource.value() ^ key));
    }

    public static final String constantYs;

    static {
        short shift = (short) (SeedSource.value() ^ (0x4d936c3d ^ 0xb26c8c92));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Three times shift plus the position is subtracted; with shift 2, position 1 loses 7.
            iArr[i] = mapper.fromValue(mapper.toValue(codePoint) - (shift + shift + shift + i));
            i++;
        }
        constantYs = new String(iArr, 0, i);
    }

    public static final String constantYs2;

    static {
        short shift = (short) (KeySource.value() ^ (0x54b96d44 ^ 0x465ad41c ^ 0x12e3e668));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.table;
            // The table entry is XOR-ed with shift + i, and the result is subtracted rather than
            // added.
            iArr[i] = mapper.fromValue(value - (table[i % table.length] ^ shift + i));
            i++;
        }
        constantYs2 = new String(iArr, 0, i);
    }

    public static final String constantZs;

    static {
        int key = ShiftSource.value() ^ (0x6dbb4a9b ^ 0xecf4ae87);
        int key2 = PadSource.value() ^ (0x46472b62 ^ 0xc5e9aac5);
        constantZs = CipherReflectionUtil.decodeStringWithOffset("",
                (short) (MaskSource.value() ^ key), (short) (MaskSource.value() ^ key2));
    }

    public static final String constantQs2;

    static {
        int key = ShiftSource.value() ^ (0x753537f1 ^ 0xb853614);
        int key2 = NonceSource.value() ^ (0xf01df57 ^ 0x183ca0b0);
        short shift = (short) (SeedSource.value() ^ key);
        short shift2 = (short) (SeedSource.value() ^ key2);
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Two shifts from different key chains are added along with the position; the sum is
            // computed in int, so it can leave the short range before fromValue receives it.
            iArr[i] = mapper.fromValue(shift + i + mapper.toValue(codePoint) + shift2);
            i++;
        }
        constantQs2 = new String(iArr, 0, i);
    }

    public static final String constantZs2;

    static {
        constantZs2 = Utils2.decodeWithKey("",
                (short) (SaltSource.value() ^ (0x321246d3 ^ 0x65eb4467 ^ 0x57f94489)));
    }

    public static final String constantXs;

    static {
        int key = ShiftSource.value() ^ (0x257fb614 ^ 0x5bcf8b86);
        constantXs = CryptoUtil2.decodeWithKey("",
                (short) (ShiftSource.value() ^ key));
    }

    public static final String constantXs2;

    static {
        short shift = (short) (NonceSource.value() ^ (0x4657edcc ^ 0xb9a82076));
        int[] iArr = new int["".length()];
        DrawableOutlineSupport reader = new DrawableOutlineSupport("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            OppoLocationManager mapper = OppoLocationManager.forCodePoint(codePoint);
            // Three copies of shift plus the position are added; with shift 1, position 0 adds 3
            // and position 5 adds 8.
            iArr[i] = mapper.fromValue(shift + shift + shift + i + mapper.toValue(codePoint));
            i++;
        }
        constantXs2 = new String(iArr, 0, i);
    }

    /**
     * Hands back the text argument itself, whatever key is, so callers get the same String
     * reference.
     */
    public static String decode(String text, short key) {
        return text;
    }
}
