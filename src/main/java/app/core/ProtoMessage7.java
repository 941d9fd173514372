/*
 * A lite protobuf message with two string fields, name and value; each sets its own bit in
 * bitField0 when assigned. dynamicMethod answers the runtime's requests through a switch: a new
 * instance, a new builder, message info with the field names, the shared default instance, a
 * lazily created parser, an initialized flag and null. The static block creates and registers the
 * default instance, which newBuilder then uses.
 */
package app.core;

public final class ProtoMessage7 extends GeneratedMessageLite2<ProtoMessage7, DataBuilder> implements Checkable2 {
    public static final ProtoMessage7 DEFAULT_INSTANCE;
    public static volatile ParserFactory2<ProtoMessage7> PARSER;
    public int bitField0;
    public String name_ = "";
    public String value_ = "";

    private final void assignName(String str) {
        // getClass() throws NullPointerException for null, so a null name is rejected before the
        // bit is set.
        str.getClass();
        // Bit 1 marks name as set; assignValue uses bit 2, so with both set bitField0 is 3.
        this.bitField0 |= 1;
        this.name_ = str;
    }

    private final void assignValue(String str) {
        str.getClass();
        this.bitField0 |= 2;
        this.value_ = str;
    }

    public static DataBuilder newBuilder() {
        return (DataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // app.core.GeneratedMessageLite2
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is 1-based, hence the -1 when indexing ordinalMap.
        switch (ValueSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoMessage7();
            case 2:
                return new DataBuilder(null);
            case 3:
                Object[] objArr = {CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 27311)), AppUtils.decodeStringOffset("", (short) (SecureRandomSource.getSeedInt() ^ 1328)), CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x80e), (short) (SecureRandomSource2.getFallbackInt() ^ 17109))};
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, TextTools.decode("", (short) (RandomState.getSeed() ^ 4131)), objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ParserFactory2<ProtoMessage7> s = PARSER;
                // Double-checked locking: the volatile PARSER field and the second check inside
                // the lock mean at most one parser is ever published.
                if (s == null) {
                    synchronized (ProtoMessage7.class) {
                        s = PARSER;
                        if (s == null) {
                            s = new InstanceWrapper<>(DEFAULT_INSTANCE);
                            PARSER = s;
                        }
                    }
                }
                return s;
            case 6:
                // Always reports the message as initialized.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ProtoMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ProtoMessage7 protoMessage7, String str) {
        protoMessage7.assignName(str);
    }

    public static void setValue(ProtoMessage7 protoMessage7, String str) {
        protoMessage7.assignValue(str);
    }

    static {
        ProtoMessage7 protoMessage7 = new ProtoMessage7();
        DEFAULT_INSTANCE = protoMessage7;
        // Registration ties the class to its default instance before any builder or parser is
        // asked for.
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage7.class, protoMessage7);
    }
}
