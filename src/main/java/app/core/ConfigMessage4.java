/*
 * A message type whose behaviour is routed through dynamicMethod. The caller's method number is
 * mapped through DynamicMethodIndex.dispatch, and the result selects a new instance, a builder,
 * the schema info, the shared default instance or the parser. The static block registers
 * DEFAULT_INSTANCE for the class when it loads. The parser is created lazily once and then cached
 * in the volatile PARSER field.
 */
package app.core;

public final class ConfigMessage4 extends GeneratedMessage2<ConfigMessage4, ConfigMessage4Builder> implements LiteMessage {
    public static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();
    public static volatile Message2<ConfigMessage4> PARSER;
    // Field names are looked up reflectively through the schema built in dynamicMethod.
    public int xs;
    public int zs;
    public String qs = "";
    public int ys = -1;

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method 1 reads dispatch[0], so a method of 0 or one past the array length throws
        // ArrayIndexOutOfBoundsException; mapped values outside 1 to 7 throw
        // UnsupportedOperationException.
        switch (DynamicMethodIndex.dispatch[method - 1]) {
            case 1:
                return new ConfigMessage4();
            case 2:
                return new ConfigMessage4Builder(null);
            // The six entries are positional, so reordering them changes what newMessage receives
            // for each slot of the info string.
            case 3: {
                Object[] objects = new Object[6];
                short seed = (short) (SeedState.getSeed() ^ 0xffffaba0);
                short seed2 = (short) (SeedState.getSeed() ^ 0xffff8093);
                int[] chars = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    int next = codePointIterator.next();
                    CharCodec forCodePoint = CharCodec.forCodePoint(next);
                    // Each character is shifted back by seed + i and then by seed2, so the shift
                    // grows by one per position.
                    chars[i] = forCodePoint.fromValue((forCodePoint.toValue(next) - (seed + i)) - seed2);
                    i++;
                }
                objects[0] = new String(chars, 0, i);
                objects[1] = Utils2.decodeTriple("", (short) (MessageKeySource.getKey() ^ 0x4f59));
                short seed3 = (short) (SeedState.getSeed() ^ 0xffff958e);
                int[] chars2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator2.hasNext()) {
                    int next = codePointIterator2.next();
                    CharCodec forCodePoint = CharCodec.forCodePoint(next);
                    int value = forCodePoint.toValue(next);
                    short[] table = KeyTable.values;
                    // By precedence, the amount subtracted is table[i % length] ^ (seed3 + i).
                    chars2[i2] = forCodePoint.fromValue(value - (table[i2 % table.length] ^ seed3 + i2));
                    i2++;
                }
                objects[2] = new String(chars2, 0, i2);
                objects[3] = Callback3.defaultValue();
                objects[4] = CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x3590), (short) (RandomState.getSeed() ^ 0x6a30));
                objects[5] = EnumVerifiers.verifier();
                String info = Utils2.decodeWithKeys("", (short) (MessageKeySource.getKey() ^ 0x6b0),
                        (short) (MessageKeySource.getKey() ^ 0x4517));
                return GeneratedMessage2.newMessage(DEFAULT_INSTANCE, info, objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile read avoids the lock once PARSER is set,
                // and the second read inside the lock keeps two threads from creating separate
                // holders.
                Message2<ConfigMessage4> m = PARSER;
                if (m == null) {
                    synchronized (ConfigMessage4.class) {
                        m = PARSER;
                        if (m == null) {
                            InstanceHolder<ConfigMessage4> m2 = new InstanceHolder<>(DEFAULT_INSTANCE);
                            m = m2;
                            PARSER = m2;
                        }
                    }
                }
                return m;
            }
            case 6:
                // Returns the byte 1 whatever the arguments are.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
