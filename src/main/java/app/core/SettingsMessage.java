/*
 * A generated message with five fields (level, active, enabledFlag, hiddenFlag, stepCount) whose
 * single default instance is registered with GeneratedMessage2 when the class loads. The runtime
 * drives it through dynamicMethod: an operation number is mapped by MessageMethodMap.INDEX to a
 * case that creates an instance or builder, builds the message info, returns the default instance
 * or the shared parser, or answers a fixed byte. The parser is created lazily with double-checked
 * locking on the volatile PARSER field.
 */
package app.core;

public final class SettingsMessage extends
        GeneratedMessage2<
                SettingsMessage, ListBuilder>
        implements LiteMessage {
    public SettingsMessage() {
    }

    public int level;

    public boolean active;

    public boolean enabledFlag;

    public boolean hiddenFlag;

    public int stepCount;

    public static final SettingsMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        // Registration must follow creation in the static block so the registry never holds a null
        // default.
        GeneratedMessage2.registerDefaultInstance(
                SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            int op,
            Object arename,
            Object другое) {
        // op is 1-based: op - 1 indexes the table, and any mapped value other than 1 to 7 falls
        // through to the UnsupportedOperationException below.
        switch (MessageMethodMap.INDEX[op - 1]) {
            case 1: {
                return new SettingsMessage();
            }
            case 2: {
                return new ListBuilder(null);
            }
            case 3: {
                // Six slots passed to newMessageInfo with the info string; slots 0 to 3 and 5 hold
                // decoded strings, and slot 4 holds the ModeVerifier verifier.
                Object[] objects = new Object[6];

                short firstKey = (short) (KeyProviderI.getKey() ^ 0xffffd104);
                int[] firstCodes = new int["".length()];
                CodePointCursor firstCursor = new CodePointCursor("");
                int firstIndex = 0;
                while (firstCursor.hasNext()) {
                    int codePoint = firstCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    firstCodes[firstIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (firstKey ^ firstIndex));
                    firstIndex++;
                }
                objects[0] = new String(firstCodes, 0, firstIndex);

                short secondBase = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3fb6);
                short secondStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6cf3);
                int[] secondCodes = new int["".length()];
                CodePointCursor secondCursor = new CodePointCursor("");
                int secondIndex = 0;
                while (secondCursor.hasNext()) {
                    int codePoint = secondCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.toIndex(codePoint);
                    short[] table = KeyTable.VALUES;
                    secondCodes[secondIndex] = mapper.fromIndex(value - (table[secondIndex % table.length] ^ secondIndex * secondStep + secondBase));
                    secondIndex++;
                }
                objects[1] = new String(secondCodes, 0, secondIndex);

                short thirdKey = (short) (SecureRandomSource.getSeedInt() ^ 0x5c78);
                int[] thirdCodes = new int["".length()];
                CodePointCursor thirdCursor = new CodePointCursor("");
                int thirdIndex = 0;
                while (thirdCursor.hasNext()) {
                    int codePoint = thirdCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    thirdCodes[thirdIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (thirdKey + thirdIndex));
                    thirdIndex++;
                }
                objects[2] = new String(thirdCodes, 0, thirdIndex);

                objects[3] = TextDecoder.decode("", (short) (FieldKeySource.getKey() ^ 0x655));
                objects[4] = ModeVerifier.getVerifier();

                short lastBase = (short) (KeyProviderI.getKey() ^ 0xffff988d);
                short lastStep = (short) (KeyProviderI.getKey() ^ 0xffffce09);
                int[] lastCodes = new int["".length()];
                CodePointCursor lastCursor = new CodePointCursor("");
                int lastIndex = 0;
                while (lastCursor.hasNext()) {
                    int codePoint = lastCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.toIndex(codePoint);
                    short[] table = KeyTable.VALUES;
                    lastCodes[lastIndex] = mapper.fromIndex((table[lastIndex % table.length] ^ lastBase + lastBase + lastIndex * lastStep) + value);
                    lastIndex++;
                }
                objects[5] = new String(lastCodes, 0, lastIndex);

                String info =
                        TextTools.decodeSum(
                                "",
                                (short) (SecureRandomSource.getSeedInt() ^ 0x0b98), (short) (SecureRandomSource.getSeedInt() ^ 0x73ff));
                // The message info pairs DEFAULT_INSTANCE with the info string and the six
                // objects, in the order they were filled.
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a holder.
                Message2<SettingsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new InstanceHolder<
                                            SettingsMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // Returns the byte 1 for this operation regardless of the arguments.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Written only inside the synchronized block in case 5; volatile makes the holder visible to
     * threads that read it without the lock.
     */
    public static volatile Message2<SettingsMessage> PARSER;

}
