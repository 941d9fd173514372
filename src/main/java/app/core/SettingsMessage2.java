/*
 * Declares a message type of three int fields and five String fields whose encoding is described
 * by a message-info table rather than by hand-written code. dynamicMethod maps its 1-based method
 * number through DynamicMethodIndex.SWITCH_MAP and returns a new instance, a new builder, the info
 * table, the default instance or a lazily created parser. Its last two cases return fixed answers.
 * The table is built on request from ten objects and an info string, each string assembled at
 * runtime from keys derived from seed calls. The default instance is created and registered with
 * GeneratedMessage2 when the class loads.
 */
package app.core;

public final class SettingsMessage2 extends GeneratedMessage2<SettingsMessage2, ConfigBuilder4> implements LiteMessage {
    // The message info built in dynamicMethod refers to these fields by name.
    public int xs;
    public int ys;
    public int zs;
    public String Yt = "";
    public String Xt = "";
    public String Zs = "";
    public String qs = "";
    public String Qs = "";

    @Override
    public final Object dynamicMethod(final int method, final Object arg0, final Object arg1) {
        // method is 1-based, so method 1 reads SWITCH_MAP[0]. A number outside the map throws
        // ArrayIndexOutOfBoundsException, and a mapped value with no case reaches
        // UnsupportedOperationException.
        switch (DynamicMethodIndex.SWITCH_MAP[method - 1]) {
            case 1: {
                return new SettingsMessage2();
            }
            case 2: {
                return new ConfigBuilder4(null);
            }
            case 3: {
                // Ten entries go to newMessageInfo with the info string; entries 4 and 8 are
                // EnumVerifiers.verifier(), and the rest are built by the steps below.
                final Object[] objects = new Object[10];
                // Each entry is decoded code point by code point with its own key.
                short key0 = (short) (RandomSource.getSeedShort() ^ 0xffff9c58);
                // The code-point array is sized by the source's char count, which is at least its
                // code-point count, and new String uses only the first length0 entries.
                int[] codes0 = new int["".length()];
                CodePointIterator iterator0 = new CodePointIterator("");
                int length0 = 0;
                while (iterator0.hasNext()) {
                    int codePoint = iterator0.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each code point is decoded by the codec chosen for it, shifted by the key
                    // plus its index, and re-encoded by the same codec.
                    codes0[length0] = codec.encode(key0 + length0 + codec.decode(codePoint));
                    length0++;
                }
                objects[0] = new String(codes0, 0, length0);
                // Each entry uses its own seed source, XOR constant and combining formula; the
                // short cast keeps the low 16 bits of the XOR.
                short key1 = (short) (KeyProviderB.seed() ^ 0xffffbd9c);
                int[] codes1 = new int["".length()];
                CodePointIterator iterator1 = new CodePointIterator("");
                int length1 = 0;
                while (iterator1.hasNext()) {
                    int codePoint = iterator1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes1[length1] = codec.encode(key1 + key1 + key1 + length1 + codec.decode(codePoint));
                    length1++;
                }
                objects[1] = new String(codes1, 0, length1);
                // Entries 2, 5 and 7 go through separate decoder helpers that each take two keys
                // derived from seed calls.
                objects[2] = CryptoUtil2.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x4b26), (short) (SecureRandomSource.getSeedInt() ^ 0x44c5));
                short key3 = (short) (RandomSource.getSeedShort() ^ 0xffffe8ec);
                int[] codes3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int length3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes3[length3] = codec.encode(codec.decode(codePoint) - (key3 + key3 + length3));
                    length3++;
                }
                objects[3] = new String(codes3, 0, length3);
                objects[4] = EnumVerifiers.verifier();
                objects[5] = CryptoUtil.decode("", (short) (SeedSource.seed() ^ 0x7a1), (short) (SeedSource.seed() ^ 0x3683));
                short key6 = (short) (KeySource.key() ^ 0xffffea4d);
                int[] codes6 = new int["".length()];
                CodePointIterator iterator6 = new CodePointIterator("");
                int length6 = 0;
                while (iterator6.hasNext()) {
                    int codePoint = iterator6.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes6[length6] = codec.encode(codec.decode(codePoint) - (key6 ^ length6));
                    length6++;
                }
                objects[6] = new String(codes6, 0, length6);
                objects[7] = StringCipher.decrypt("", (short) (SaltSource.seed() ^ 0x3b44), (short) (SaltSource.seed() ^ 0x639));
                objects[8] = EnumVerifiers.verifier();
                short key9 = (short) (KeyProviderB.seed() ^ 0xfffff9ca);
                int[] codes9 = new int["".length()];
                CodePointIterator iterator9 = new CodePointIterator("");
                int length9 = 0;
                while (iterator9.hasNext()) {
                    int codePoint = iterator9.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes9[length9] = codec.encode(codec.decode(codePoint) - (key9 + length9));
                    length9++;
                }
                objects[9] = new String(codes9, 0, length9);
                // The info string is built the same way as the entries and passed to
                // newMessageInfo together with DEFAULT_INSTANCE and objects.
                short infoKey = (short) (KeyProviderI.seed() ^ 0xffffa490);
                int[] infoCodes = new int["".length()];
                CodePointIterator infoIterator = new CodePointIterator("");
                int infoLength = 0;
                while (infoIterator.hasNext()) {
                    int codePoint = infoIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    infoCodes[infoLength] = codec.encode((infoKey ^ infoLength) + codec.decode(codePoint));
                    infoLength++;
                }
                String info = new String(infoCodes, 0, infoLength);
                return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // The volatile PARSER is read once into a local and checked again under the class
                // lock, and the local is returned, which saves a second volatile read.
                Message2<SettingsMessage2> localFactory2 = SettingsMessage2.PARSER;
                if (localFactory2 == null) {
                    synchronized (SettingsMessage2.class) {
                        localFactory2 = SettingsMessage2.PARSER;
                        if (localFactory2 == null) {
                            // Only a thread that still finds it null inside the lock creates the
                            // InstanceHolder.
                            localFactory2 = new InstanceHolder<>(DEFAULT_INSTANCE);
                            SettingsMessage2.PARSER = localFactory2;
                        }
                    }
                }
                return localFactory2;
            }
            case 6: {
                // Case 6 always answers with the byte 1 and case 7 with null; neither reads any
                // field.
                return Byte.valueOf((byte) 1);
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    public static final SettingsMessage2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SettingsMessage2();
        // Registered under its class, so GeneratedMessage2 can look up the default instance by
        // type.
        GeneratedMessage2.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Written only inside the lock in case 5; it is volatile so other threads see the finished
     * holder.
     */
    public static volatile Message2<SettingsMessage2> PARSER;
}
