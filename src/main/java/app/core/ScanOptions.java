/*
 * Defines a lite protocol-buffer message holding scan settings: resolution, camera id and scan
 * mode as enum numbers, beep and autofocus flags and a zoom factor. Private setters store a value
 * and raise its bit in bitField0_, so a set field can be told apart from one left at its default,
 * and static wrappers expose those setters to other classes. The message runtime calls
 * dynamicMethod to create instances and builders, fetch the shared default instance, build the
 * field schema and obtain a lazily created parser.
 */
package app.core;

public final class ScanOptions extends GeneratedMessageLite2<ScanOptions, ConfigBuilder7> implements Checkable2 {
    /**
     * Presence bits: 0x1 resolution, 0x2 camera id, 0x4 scan mode, 0x8 beep, 0x10 autofocus, 0x20
     * zoom; setting resolution and then zoom leaves 0x1 | 0x20 = 0x21.
     */
    public int bitField0_;
    /**
     * Enum-typed settings are kept as their numbers from getNumber, not as enum objects.
     */
    public int resolution_;
    public int cameraId_;
    public int scanMode_;
    public boolean beepEnabled_;
    public boolean autoFocus_;
    public float zoom_;

    /**
     * Shared default that builders, the schema and the parser are all based on; the static block
     * registers it with the runtime.
     */
    public static final ScanOptions DEFAULT_INSTANCE = new ScanOptions();
    /**
     * Volatile so the double-checked creation in dynamicMethod hands a fully built parser to other
     * threads.
     */
    public static volatile ParserFactory2<ScanOptions> PARSER;

    static {
        GeneratedMessageLite2.registerDefaultInstance(ScanOptions.class, DEFAULT_INSTANCE);
    }

    /**
     * Each setter records its value and raises its own presence bit; both are plain field writes
     * on this instance, so their order within a setter does not matter.
     */
    private void setResolution(final PayloadMessage resolution) {
        this.resolution_ = resolution.getNumber();
        this.bitField0_ |= 0x1;
    }

    private void setCameraId(final SourceMessage cameraId) {
        this.cameraId_ = cameraId.getNumber();
        this.bitField0_ |= 0x2;
    }

    private void setScanMode(final HeaderMessage scanMode) {
        this.scanMode_ = scanMode.getNumber();
        this.bitField0_ |= 0x4;
    }

    private void setBeepEnabled(final boolean beepEnabled) {
        this.bitField0_ |= 0x8;
        this.beepEnabled_ = beepEnabled;
    }

    private void setAutoFocus(final boolean autoFocus) {
        this.bitField0_ |= 0x10;
        this.autoFocus_ = autoFocus;
    }

    private void setZoom(final float zoom_) {
        this.bitField0_ |= 0x20;
        this.zoom_ = zoom_;
    }

    /**
     * Creates a builder through the default instance's createBuilder and casts it to
     * ConfigBuilder7.
     */
    public static ConfigBuilder7 newBuilder() {
        return (ConfigBuilder7) ScanOptions.DEFAULT_INSTANCE.createBuilder();
    }

    public static ScanOptions getDefaultInstance() {
        return ScanOptions.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n, final Object o, final Object o2) {
        // The request code is first mapped through ValueSwitchMap.ordinalMap at index n - 1, so n
        // counts from 1; any mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (ValueSwitchMap.ordinalMap[n - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 1: {
                return new ScanOptions();
            }
            case 2: {
                return new ConfigBuilder7(null);
            }
            case 3: {
                // Message info: field names are decoded at runtime.
                final Object[] array = new Object[10];
                // The ten schema entries interleave runtime-built names with the verifiers of the
                // three enum types at indices 2, 4 and 6, so their order must stay as it is; each
                // name is built the same way, with every code point turned into a value, shifted
                // by a term from a runtime key and its index, and turned back.
                final short firstKey = (short) (SeedState.getSeed() ^ 0xFFFF984E);
                final short firstStep = (short) (SeedState.getSeed() ^ 0xFFFFA7E8);
                final int[] firstName = new int["".length()];
                final CodePointIterator firstIterator = new CodePointIterator("");
                int firstLength = 0;
                while (firstIterator.hasNext()) {
                    final int codePoint = firstIterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    firstName[firstLength] = codec.fromValue(codec.toValue(codePoint) - (firstLength * firstStep ^ firstKey));
                    ++firstLength;
                }
                array[0] = new String(firstName, 0, firstLength);
                final short secondKey = (short) (KeySource.key() ^ 0xFFFFF770);
                final int[] secondName = new int["".length()];
                final CodePointIterator secondIterator = new CodePointIterator("");
                int secondLength = 0;
                while (secondIterator.hasNext()) {
                    final int codePoint = secondIterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    secondName[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondKey ^ secondLength));
                    ++secondLength;
                }
                array[1] = new String(secondName, 0, secondLength);
                array[2] = PayloadMessage.getVerifier();
                array[3] = ReflectionUtil.decryptString("", (short) (KeyProviderB.key() ^ 0xFFFFC048), (short) (KeyProviderB.key() ^ 0xFFFFC946));
                array[4] = SourceMessage.getVerifier();
                final short sixthKey = (short) (KeyProviderI.key() ^ 0xFFFFD34A);
                final int[] sixthName = new int["".length()];
                final CodePointIterator sixthIterator = new CodePointIterator("");
                int sixthLength = 0;
                while (sixthIterator.hasNext()) {
                    final int codePoint = sixthIterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    sixthName[sixthLength] = codec.fromValue(codec.toValue(codePoint) - (sixthKey + sixthLength));
                    ++sixthLength;
                }
                array[5] = new String(sixthName, 0, sixthLength);
                array[6] = HeaderMessage.getVerifier();
                array[7] = AppUtils.decodeString("", (short) (KeyProviderI.key() ^ 0xFFFFDA33));
                array[8] = CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.key() ^ 0xFFFFFDDC), (short) (KeyProviderB.key() ^ 0xFFFFC21B));
                final short tenthKey = (short) (RandomSource.nextInt2() ^ 0x6129);
                final short tenthStep = (short) (RandomSource.nextInt2() ^ 0xBD6);
                final int[] tenthName = new int["".length()];
                final CodePointIterator tenthIterator = new CodePointIterator("");
                int tenthLength = 0;
                while (tenthIterator.hasNext()) {
                    final int codePoint = tenthIterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    tenthName[tenthLength] = codec.fromValue((tenthLength * tenthStep ^ tenthKey) + codec.toValue(codePoint));
                    ++tenthLength;
                }
                array[9] = new String(tenthName, 0, tenthLength);
                final short infoKey = (short) (RandomState.getSeed() ^ 0x6645);
                final int[] infoChars = new int["".length()];
                final CodePointIterator infoIterator = new CodePointIterator("");
                int infoLength = 0;
                while (infoIterator.hasNext()) {
                    final int codePoint = infoIterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    infoChars[infoLength] = codec.fromValue(infoKey + infoKey + infoLength + codec.toValue(codePoint));
                    ++infoLength;
                }
                final String info = new String(infoChars, 0, infoLength);
                // Combines the default instance, the info string and the entry array into the
                // message info the runtime uses to parse and serialize.
                return GeneratedMessageLite2.newMessageInfo(ScanOptions.DEFAULT_INSTANCE, info, array);
            }
            case 4: {
                return ScanOptions.DEFAULT_INSTANCE;
            }
            case 5: {
                ParserFactory2<ScanOptions> parser_;
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second read under the lock stops two threads from each creating one.
                if ((parser_ = ScanOptions.PARSER) == null) {
                    synchronized (ScanOptions.class) {
                        if ((parser_ = ScanOptions.PARSER) == null) {
                            parser_ = new InstanceWrapper<ScanOptions>(ScanOptions.DEFAULT_INSTANCE);
                            ScanOptions.PARSER = parser_;
                        }
                    }
                }
                return parser_;
            }
            case 6: {
                // Returns 1 as a byte, meaning the message counts as initialized.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
    }

    /**
     * Static entry points that forward to the private setters, so code outside the class can set
     * fields together with their presence bits.
     */
    public static void setResolution(final ScanOptions scanOptions, final PayloadMessage payloadMessage) {
        scanOptions.setResolution(payloadMessage);
    }

    public static void setCameraId(final ScanOptions scanOptions, final SourceMessage sourceMessage) {
        scanOptions.setCameraId(sourceMessage);
    }

    public static void setScanMode(final ScanOptions scanOptions, final HeaderMessage headerMessage) {
        scanOptions.setScanMode(headerMessage);
    }

    public static void setBeepEnabled(final ScanOptions scanOptions, final boolean b) {
        scanOptions.setBeepEnabled(b);
    }

    public static void setAutoFocus(final ScanOptions scanOptions, final boolean b) {
        scanOptions.setAutoFocus(b);
    }

    public static void setZoom(final ScanOptions scanOptions, final float n) {
        scanOptions.setZoom(n);
    }
}
