/*
 * A generated-style lite message holding key info, parameters, status info and an enabled flag.
 * Each private setter records presence with a bit in presenceMask. dynamicMethod maps an operation
 * code through ValueSwitchMap.ordinalMap and returns a new instance, a builder, schema info, the
 * default instance, a lazily made parser, or fixed values. The static block registers
 * defaultInstance with GeneratedMessageLite2 when the class initialises, and newBuilder builds
 * from that same instance.
 */
package app.core;

public final class SettingsMessage3 extends GeneratedMessageLite2<SettingsMessage3, ConfigBuilder> implements Checkable2 {
    /**
     * Created before the static block runs, because static initialisers run in textual order, so
     * registration receives a non-null instance.
     */
    public static final SettingsMessage3 defaultInstance = new SettingsMessage3();
    public Message3 keyInfo_;
    public int secondaryMask;
    public boolean enabled_;
    public ProtoRequest params_;
    /**
     * Presence bits set here: 2 for params, 4 for keyInfo, 16 for enabled. No shown method clears
     * them.
     */
    public int presenceMask;
    public static volatile ParserFactory2<SettingsMessage3> parser;
    public ConfigMessage3 statusInfo_;

    /**
     * A null argument throws before anything changes, so the field and its presence bit stay
     * consistent.
     */
    private void setParams(ProtoRequest params) {
        if (params == null) {
            throw new NullPointerException();
        } else {
            params_ = params;
            presenceMask |= 2;
        }
    }

    private void setKeyInfo(Message3 keyInfo) {
        if (keyInfo == null) {
            throw new NullPointerException();
        } else {
            keyInfo_ = keyInfo;
            presenceMask |= 4;
        }
    }

    /**
     * Bit 16 is set even when the value is false, so an explicit false is recorded as present.
     */
    private void setEnabled(boolean value) {
        presenceMask |= 16;
        enabled_ = value;
    }

    public static ConfigBuilder newBuilder()
     {
        return ((ConfigBuilder)(defaultInstance.createBuilder()));
    }

    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op must be at least 1 and inside the map. The case labels match mapped values, not op
        // itself, and values with no case fall through to the exception at the end.
        switch (ValueSwitchMap.ordinalMap[op - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new ConfigBuilder(null);
            case 3:
                // Schema info: six decoded strings in array order, which are handed together with
                // the from string and defaultInstance to newMessageInfo.
                Object[] arrayOfObject = new Object[6];
                 {
                    short mask = (short) (BaseMask.value() ^ 0x16b5);
                    short offset = (short) (BaseMask.value() ^ 0x3e7b);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Each code point is lowered by mask + index and then raised by offset.
                        codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (mask + count) + offset);
                        count++;
                    }
                    arrayOfObject[0] = new String(codes, 0, count);
                }
                 {
                    short mask = (short) (ShiftMask.value() ^ 0xffffd9a9);
                    short offset = (short) (ShiftMask.value() ^ 0xffff8752);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Each code point is raised by mask, its index and offset.
                        codes[count] = mapper.fromCode(mask + count + mapper.toCode(codePoint) + offset);
                        count++;
                    }
                    arrayOfObject[1] = new String(codes, 0, count);
                }
                arrayOfObject[2] = StringCodec.decode("", (short) (BaseMask.value() ^ 0x2b24));
                arrayOfObject[3] = TextCodec.decode("", (short) (HashMask.value() ^ 0xffffff8f));
                 {
                    short mask = (short) (HashMask.value() ^ 0xffff8cde);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // mask is added three times, together with the index, to each code point.
                        codes[count] = mapper.fromCode(mask + mask + mask + count + mapper.toCode(codePoint));
                        count++;
                    }
                    arrayOfObject[4] = new String(codes, 0, count);
                }
                arrayOfObject[5] = TextCodec.decodePair("", (short) (RotateMask.value() ^ 0x55d8), (short) (RotateMask.value() ^ 0x503e));
                {
                    String from = LabelCodec.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x3006));
                    return GeneratedMessageLite2.newMessageInfo(defaultInstance, from, arrayOfObject);
                }

            case 4:
                return defaultInstance;
            case 5:
                // Double-checked lazy creation: the volatile field is read once, then read again
                // under the class lock, so only one InstanceWrapper is ever stored and every
                // thread sees it.
                Object arrayOfObject1 = parser;
                if (arrayOfObject1 == null) {
                    Class<SettingsMessage3> class1 = SettingsMessage3.class;
                    synchronized (class1) {
                        arrayOfObject1 = parser;
                        if (arrayOfObject1 == null) {
                            arrayOfObject1 = new InstanceWrapper<SettingsMessage3>(defaultInstance);
                            parser = (ParserFactory2)arrayOfObject1;
                        }
                        return arrayOfObject1;
                    }
                }
                return arrayOfObject1;
            case 6:
                // The op mapped to 6 gets the constant 1 boxed as a Byte; the op mapped to 7 gets
                // null.
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static SettingsMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * These static wrappers let other classes reach the private setters, and they keep the same
     * null checks and presence bits.
     */
    public static void setParams(SettingsMessage3 info, ProtoRequest value) {
        info.setParams(value);}

    public static void setKeyInfo(SettingsMessage3 info, Message3 value) {
        info.setKeyInfo(value);
    }

    public static void setEnabled(SettingsMessage3 info, boolean value) {
        info.setEnabled(value);}

    static {
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage3.class, defaultInstance);
    }
}
