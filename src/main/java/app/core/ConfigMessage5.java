/*
 * Holds eight int fields as a generated lite message whose behaviour is driven through
 * dynamicMethod. Each method number is mapped through MethodIndexMap to one action: creating a new
 * instance or builder, describing the fields, returning the shared default instance, returning a
 * lazily built parser, or answering the last two queries with constants. The default instance is
 * created and registered in the static initialiser, so it exists before any call here can return
 * it.
 */
package app.core;

public final class ConfigMessage5 extends GeneratedMessage2<ConfigMessage5, ConfigMessage5Builder> implements LiteMessage {
    // Field names are resolved reflectively through the message info.
    public int Qs;
    public int Xt;
    public int Yt;
    public int Zs;
    public int qs;
    public int xs;
    public int ys;
    public int zs;

    public static ConfigMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(
            final int method,
            final Object arg0, final Object arg1) {
        // Method numbers are one-based indexes into MethodIndexMap.indices; a mapped value outside
        // 1 to 7 throws UnsupportedOperationException.
        switch (MethodIndexMap.indices[method - 1]) {
            case 1: {
                return new ConfigMessage5();
            }
            case 2: {
                return new ConfigMessage5Builder(null);
            }
            case 3: {
                // The array holds two leading strings at slots 0 and 1, then a string at each odd
                // slot from 3 to 13, and an EnumVerifiers verifier at each even slot from 2 to 14.
                // That gives eight strings and seven verifiers, passed with the info string to
                // newMessageInfo.
                Object[] objects = new Object[15];
                objects[0] = CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0xffff807d));
                objects[1] = AppUtils.decodeStringOffset("", (short) (RandomState.getSeed() ^ 0x1363));
                objects[2] = EnumVerifiers.verifier();
                objects[3] = CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ 0xffffbb99), (short) (KeySource.key() ^ 0xffffbdd2));
                objects[4] = EnumVerifiers.verifier();
                objects[5] = TextTools.decode("", (short) (RandomState.getSeed() ^ 0x4e2b));
                objects[6] = EnumVerifiers.verifier();
                objects[7] = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffe80c), (short) (SeedState.getSeed() ^ 0xffffce0f));
                objects[8] = EnumVerifiers.verifier();
                objects[9] = CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.value() ^ 0xffffc3bb));
                objects[10] = EnumVerifiers.verifier();
                short key = (short) (KeySource.key() ^ 0xffff8c25);
                short step = (short) (KeySource.key() ^ 0xffff905f);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = DecodeTable.table;
                    codes[i] = codec.fromCode(code - (table[i % table.length] ^ i * step + key));
                    i++;
                }
                objects[11] = new String(codes, 0, i);
                objects[12] = EnumVerifiers.verifier();
                objects[13] = Utils2.decodeShifted("", (short) (KeyProviderB.value() ^ 0xffffdfa2));
                objects[14] = EnumVerifiers.verifier();
                short infoKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x72e9);
                int[] infoCodes = new int["".length()];
                CharCursor infoCursor = new CharCursor("");
                int j = 0;
                while (infoCursor.hasNext()) {
                    int ch = infoCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    infoCodes[j] = codec.fromCode((infoKey ^ j) + codec.toCode(ch));
                    j++;
                }
                String info = new String(infoCodes, 0, j);
                // The description is rebuilt on every case-3 call; nothing here caches the array
                // or the info string.
                return GeneratedMessage2.newMessageInfo(
                    DEFAULT_INSTANCE,
                    info,
                    objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: PARSER is volatile, so the unsynchronised first read is
                // safe. The second read inside the lock keeps two threads from each creating a
                // parser.
                Message2<ConfigMessage5> parser = PARSER;
                if (parser == null) {
                  synchronized (ConfigMessage5.class) {
                    parser = PARSER;
                    if (parser == null) {
                      parser =
                          new InstanceHolder<>(DEFAULT_INSTANCE);
                      PARSER = parser;
                    }
                  }
                }
                return parser;
            }
            case 6: {
                // Cases 6 and 7 return fixed values, the byte 1 and null, regardless of arg0, arg1
                // or any field values.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    /**
     * Registering in the static block ties the default instance to class initialisation, before
     * any dynamicMethod call can return it.
     */
    public static final ConfigMessage5 DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ConfigMessage5();
      GeneratedMessage2.registerDefaultInstance(
              ConfigMessage5.class, DEFAULT_INSTANCE);
    }

    public static volatile Message2<ConfigMessage5> PARSER;
}
