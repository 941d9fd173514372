/*
 * A message type with three settable fields whose presence is tracked as bits in ys: 0x1 for qs,
 * 0x2 for zs and 0x4 for Qs. One default instance is created and registered with GeneratedMessage2
 * when the class loads, and newBuilder derives builders from it. dynamicMethod answers numbered
 * requests from the base class, such as new instances, new builders, the schema description, the
 * default instance and a lazily shared parser. Static assign methods let other code reach the
 * private setters.
 */
package app.core;

public final class SessionInfo extends GeneratedMessage2<SessionInfo, Builder> implements LiteMessage {
    /**
     * Set exactly once in the static initializer; every request for the prototype returns this
     * same object.
     */
    public static final SessionInfo defaultInstance;

    static {
        SessionInfo defaultMessage = new SessionInfo();
        defaultInstance = defaultMessage;
        // Registration ties the default instance to SessionInfo.class as soon as the class is
        // initialized.
        GeneratedMessage2.registerDefaultInstance(SessionInfo.class, defaultMessage);
    }

    // The message schema resolves these fields reflectively by name.
    public RectMessage Qs;
    public SettingsMessage Zs;
    public ItemList qs;
    /**
     * ys holds presence bits, not a value; setters OR their bit in, and nothing here clears one.
     */
    public int ys;
    public int zs;

    public SessionInfo() {
    }

    private void setLabel(ItemList ln) {
        // getClass() throws NullPointerException on a null argument before anything is assigned,
        // so qs and its presence bit stay unchanged.
        ln.getClass();
        qs = ln;
        ys |= 0x00000001;
    }

    private void setCount(int value) {
        // An int cannot be null, so the bit is set unconditionally, and a value of zero still
        // counts as present.
        ys |= 0x00000002;
        zs = value;
    }

    private void setConfig(RectMessage config2) {
        // Has the same null guard as setLabel, leaving Qs and bit 0x4 untouched on null.
        config2.getClass();
        Qs = config2;
        ys |= 0x00000004;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op is 1-based: op 1 reads ordinalMap[0], and the mapped value picks the case. Any mapped
        // value outside 1 to 7 reaches the UnsupportedOperationException below.
        switch (ValueSwitchMap.ordinalMap[op - 1]) {
            case 1:
                return (new SessionInfo());
            case 2:
                return (new Builder(null));
            case 3: {
                // Five schema entries are built and passed to newMessageInfo together with
                // defaultInstance and the info string.
                Object[] objects = new Object[5];
                short start = (short) (SaltSource.value() ^ 0x5aa6);
                short offset = (short) (SaltSource.value() ^ 0xa47);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[i] = mapper.fromOrdinal(start + i + mapper.toOrdinal(codePoint) + offset);
                    i++;
                }
                objects[0] = new String(codes, 0, i);
                short key = (short) (KeySource.value() ^ 0xffffe14a);
                int[] codes1 = new int["".length()];
                CodePointCursor cursor1 = new CodePointCursor("");
                int j = 0;
                while (cursor1.hasNext()) {
                    int codePoint = cursor1.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int ordinal = mapper.toOrdinal(codePoint);
                    short[] keys = KeyTable.KEYS;
                    codes1[j] = mapper.fromOrdinal((keys[j % keys.length] ^ key + key + j) + ordinal);
                    j++;
                }
                objects[1] = new String(codes1, 0, j);
                objects[2] = TokenDecoder.decode("", (short) (KeySource.value() ^ 0xfffff480));
                objects[3] = WordDecoder.decodeMasked("", (short) (MaskSource.value() ^ 0xffffc2d7));
                objects[4] = TokenDecoder.decodeKeyed("", (short) (KeySource.value() ^ 0xffffb44f), (short) (KeySource.value() ^ 0xffffece6));
                short shift = (short) (OffsetSource.value() ^ 0x4a6c);
                int[] codes2 = new int["".length()];
                CodePointCursor cursor2 = new CodePointCursor("");
                int k = 0;
                while (cursor2.hasNext()) {
                    int codePoint = cursor2.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes2[k] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + shift + k));
                    k++;
                }
                String info = new String(codes2, 0, k);
                return newMessageInfo(defaultInstance, info, objects);
            }
            case 4:
                return defaultInstance;
            case 5: {
                // The volatile parser is read once without a lock, then read again under the class
                // lock, so concurrent callers create at most one InstanceHolder.
                Message2<SessionInfo> result = parser;
                if (result == null) {
                    synchronized (SessionInfo.class) {
                        result = parser;
                        if (result == null) {
                            result = new InstanceHolder<SessionInfo>(defaultInstance);
                            parser = result;
                        }
                    }
                }
                return result;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static SessionInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Declared volatile so that a holder created under the lock in case 5 is seen fully
     * constructed by threads that read it without locking.
     */
    public static volatile Message2<SessionInfo> parser;

    /**
     * These static entry points forward to the private setters and keep the same null check and
     * presence-bit behaviour.
     */
    public static void assignLabel(SessionInfo instance, ItemList value) {
        instance.setLabel(value);
    }

    public static void assignCount(SessionInfo instance, int value) {
        instance.setCount(value);
    }

    public static void assignConfig(SessionInfo instance, RectMessage value) {
        instance.setConfig(value);
    }


}
