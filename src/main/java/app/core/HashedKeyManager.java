/*
 * Manages keys whose primitive is a SegmentedAeadStream used as a StreamDecryptor. Serialized keys
 * go through parseKey into createPrimitive, which checks the type, validates and builds the
 * stream. Serialized formats go through parseKeyFormat into createKey, which validates the format
 * and generates fresh random key bytes. Validation runs validateKey or validateKeyFormat, then
 * validateParams, then validateHashParams, and the first failed rule throws
 * GeneralSecurityException. Each error message and the type URL are built at runtime by a
 * code-point loop whose shifts come from runtime seed values.
 */
package app.core;

import java.security.GeneralSecurityException;

public class HashedKeyManager implements KeyManager<StreamDecryptor> {

    /**
     * Lowest tag size validateHashParams accepts: a tag size of 10 passes, and 9 throws.
     */
    public static final int MIN_TAG_SIZE = 10;
    /**
     * Written into every key that createKey builds, and required by validateKey through
     * KeyLengthValidator.validateVersion; getVersion returns the same 0.
     */
    public static final int VERSION = 0;

    // Decodes the obfuscated constant when the class is loaded.
    static {
        int seedA = RandomSource.nextInt2() ^ 0xd7935329;
        short shiftA = (short)(SecureRandomSource2.getFallbackInt() ^ (0x4140483 ^ 0x414444d));
        short shiftB = (short)(SecureRandomSource2.getFallbackInt() ^ seedA);

        String original = "";
        int[] codes = new int[original.length()];
        CodePointIterator it = new CodePointIterator(original);

        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int base = codec.offsetOf(cp);
            short[] table = CipherTable.KEYS;
            // In Java, ^ binds looser than + and *, so the offset is reduced by table entry XOR
            // (idx * shiftB + shiftA), and the table index wraps with idx % table.length.
            int decoded = base - (table[idx % table.length] ^ idx * shiftB + shiftA);
            codes[idx++] = codec.decodeCodePoint(decoded);
        }
        decodedString = new String(codes, 0, idx);
    }

    public static final String decodedString;

    @Override
    public StreamDecryptor parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(HashKey.parseFrom(serializedKey));
        } catch (ServiceException e) {
            String msg = CryptoUtil2.decodeShiftString("", (short) (KeyProviderB.getKeyValue() ^ 0xffffe651));
            throw new GeneralSecurityException(msg, e);
        }
    }

    @Override
    public StreamDecryptor createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        // Rejects any message that is not a HashKey before the cast below, so a ClassCastException
        // cannot escape.
        if (!(key instanceof HashKey)) {
            int seed = SeedState.getSeed() ^ 0xffffa0da;
            String msg = AppUtils.decodeStringOffset("", (short) seed);
            throw new GeneralSecurityException(msg);
        }

        HashKey k2 = (HashKey) key;
        // Validation runs before the key bytes are used, so the stream only receives sizes and
        // hash types that passed every check.
        validateKey(k2);

        // The arguments map to key fields in this order: the raw key bytes, the options hash
        // converted by HashTypeUtil, getNumber, the parser's converted hash type, its tag size,
        // getCount, and a fixed 0.
        return new SegmentedAeadStream(
                k2.getKeyValue().toByteArray(),
                HashTypeUtil.toHashAlgorithm(k2.getParams().getOptions()),
                k2.getParams().getNumber(),
                HashTypeUtil.toHashAlgorithm(k2.getParams().getParser().getHashType()),
                k2.getParams().getParser().getTagSize(),
                k2.getParams().getCount(),
                0
        );
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            return createKey(ValueHolder2.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            short shiftBase1 = (short)(0x1999 ^ SecureRandomSource.getSeedInt());
            short shiftBase2 = (short)(0x78bc ^ SecureRandomSource.getSeedInt());

            String raw = "";
            int[] result = new int[raw.length()];
            CodePointIterator iterator = new CodePointIterator(raw);

            int i = 0;
            while (iterator.hasNext()) {
                int cp = iterator.next();
                CharCodec codec = CharCodec.of(cp);
                int offset = codec.offsetOf(cp);
                // The shift is shiftBase1 - shiftBase2 + i, so it grows by one for each code
                // point.
                result[i] = codec.decodeCodePoint(offset + (shiftBase1 + i - shiftBase2));
                i++;
            }
            String msg = new String(result, 0, i);
            throw new GeneralSecurityException(msg, e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        // Same guard as createPrimitive: any other message type throws instead of failing the
        // cast.
        if (!(keyFormat instanceof ValueHolder2)) {
            int flag = RandomState.getSeed();
            short shiftVal = (short)(flag ^ 0x19c8);

            String message = "";
            int[] buffer = new int[message.length()];
            CodePointIterator iter = new CodePointIterator(message);

            int pos = 0;
            while (iter.hasNext()) {
                int cp = iter.next();
                CharCodec encoder = CharCodec.of(cp);
                int offset = encoder.offsetOf(cp);
                // Each offset is reduced by twice shiftVal plus its position.
                buffer[pos] = encoder.decodeCodePoint(offset - (shiftVal + shiftVal + pos));
                pos++;
            }
            String err = new String(buffer, 0, pos);
            throw new GeneralSecurityException(err);
        }

        ValueHolder2 holder = (ValueHolder2) keyFormat;
        validateKeyFormat(holder);

        // The key material length is exactly getKeySize, which validateKeyFormat has already
        // required to be at least 16. For example, a key size of 32 yields 32 random bytes.
        byte[] keyBytes = SecureRandomUtil.randomBytes(holder.getKeySize());
        // The new key carries the format's params unchanged and VERSION, so it later passes the
        // version check in validateKey.
        return HashKey.newBuilder()
                .setKeyValue(ByteString.copyFrom(keyBytes))
                .setParams(holder.getParams())
                .setVersion(VERSION)
                .build();
    }

    @Override
    public KeyData createKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        // The cast holds because parseKeyFormat returns what createKey built, which is a HashKey.
        // Each call therefore produces a new random key.
        HashKey key = (HashKey) parseKeyFormat(serializedKeyFormat);
        return KeyData.newBuilder()
                .setTypeUrl(CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x5955), (short) (SecureRandomSource.getSeedInt() ^ 0x6de)))
                .setValue(key.getDescriptor())
                .setKeyMaterialType(Direction.SYMMETRIC)
                .build();
    }

    @Override
    public boolean supportsTypeUrl(String type) {
        short shift1 = (short)(RandomState.getSeed() ^ 0x1132);
        short shift2 = (short)(RandomState.getSeed() ^ 0x41cb);

        String message = "";
        int[] buffer = new int[message.length()];
        CodePointIterator iter = new CodePointIterator(message);

        int pos = 0;
        while (iter.hasNext()) {
            int cp = iter.next();
            CharCodec encoder = CharCodec.of(cp);
            int offset = encoder.offsetOf(cp);
            // Each offset is raised by shift1 plus shift2 plus the code point's position.
            int decoded = offset + (shift1 + pos) + shift2;
            buffer[pos++] = encoder.decodeCodePoint(decoded);
        }
        String decodedMessage = new String(buffer, 0, pos);
        return type.equals(decodedMessage);
    }

    /**
     * Checks run in order: version, a key of at least 16 bytes, a key at least as long as params
     * getNumber, then the params. For example, getNumber 32 with a 16-byte key passes the first
     * size check but throws at the second.
     */
    private void validateKey(HashKey key) throws GeneralSecurityException {
        KeyLengthValidator.validateVersion(key.getVersion(), VERSION);
        if (key.getKeyValue().size2() < 16) {
            short noise = (short)(0x6f1a ^ SecureRandomSource2.getFallbackInt());
            String raw = "";
            int[] result = new int[raw.length()];
            CodePointIterator iterator = new CodePointIterator(raw);
            int pos = 0;
            while (iterator.hasNext()) {
                int cp = iterator.next();
                CharCodec codec = CharCodec.of(cp);
                int baseOffset = codec.offsetOf(cp);
                result[pos] = codec.decodeCodePoint((noise ^ pos) + baseOffset);
                pos++;
            }
            String errorMsg = new String(result, 0, pos);
            throw new GeneralSecurityException(errorMsg);
        }
        if (key.getKeyValue().size2() < key.getParams().getNumber()) {
            int encInt = KeySource.key() ^ 0xffffc95e;
            String msg = Utils2.decodeShifted("", (short) encInt);
            throw new GeneralSecurityException(msg);
        }
        validateParams(key.getParams());
    }

    /**
     * The format is checked for a key size of at least 16, then its params go through the same
     * validateParams used for keys.
     */
    private void validateKeyFormat(ValueHolder2 format) throws GeneralSecurityException {
        if (format.getKeySize() < 16) {
            short noise = (short)(0x5c69 ^ RandomState.getSeed());
            short factor = (short)(0x4bb6 ^ RandomState.getSeed());
            String raw = "";
            int[] result = new int[raw.length()];
            CodePointIterator iterator = new CodePointIterator(raw);

            int pos = 0;
            while (iterator.hasNext()) {
                int cp = iterator.next();
                CharCodec codec = CharCodec.of(cp);
                int baseOffset = codec.offsetOf(cp);
                short[] table = CipherTable.KEYS;
                // Because of precedence, the table entry is XORed with (2 * noise + pos * factor),
                // and only then is baseOffset added.
                result[pos] = codec.decodeCodePoint((table[pos % table.length] ^ noise + noise + pos * factor) + baseOffset);
                pos++;
            }
            String errMsg = new String(result, 0, pos);
            throw new GeneralSecurityException(errMsg);
        }
        validateParams(format.getParams());
    }

    /**
     * The key size goes to KeyLengthValidator, neither hash type may be UNKNOWN_HASH, the parser's
     * tag bounds are checked, and then the count rule applies.
     */
    private void validateParams(ConfigMessage8 params) throws GeneralSecurityException {
        KeyLengthValidator.validateKeySize(params.getNumber());
        if (params.getOptions() == HashAlgorithm2.UNKNOWN_HASH) {
            int seedA = KeyProviderI.getIndexValue() ^ 0xffffae6b;
            int seedB = KeyProviderI.getIndexValue() ^ 0xffffd60b;
            String msg = TextTools.decodeStringWithOffsets("", (short) seedA, (short) seedB);
            throw new GeneralSecurityException(msg);
        }
        if (params.getParser().getHashType() == HashAlgorithm2.UNKNOWN_HASH) {
            int key = SecureRandomSource2.getFallbackInt();
            short shiftA = (short)(0x5670 ^ key);
            String message = "";
            int[] buffer = new int[message.length()];
            CodePointIterator it = new CodePointIterator(message);
            int idx = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec enc = CharCodec.of(cp);
                // The decoded value is the offset plus twice shiftA plus the position.
                buffer[idx] = enc.decodeCodePoint(shiftA + shiftA + idx + enc.offsetOf(cp));
                idx++;
            }
            String errMsg = new String(buffer, 0, idx);
            throw new GeneralSecurityException(errMsg);
        }
        validateHashParams(params.getParser());
        // The count must be at least number + tag size + 8. For example, number 16 and tag size 16
        // need a count of 40 or more, so 39 throws.
        if (params.getCount() < params.getNumber() + params.getParser().getTagSize() + 8) {
            short seedA = (short) (SeedState.getSeed() ^ 0xffff8df8);
            short seedB = (short) (SeedState.getSeed() ^ 0xffffd1c2);

            String raw = "";
            int[] result = new int[raw.length()];
            CodePointIterator iter = new CodePointIterator(raw);

            int index = 0;
            while (iter.hasNext()) {
                int cp = iter.next();
                CharCodec codec = CharCodec.of(cp);
                int offset = codec.offsetOf(cp);
                // The shift for each position is (index * seedB) XOR seedA.
                int xor = (index * seedB) ^ seedA;
                result[index] = codec.decodeCodePoint(offset + xor);
                index++;
            }
            String message = new String(result, 0, index);
            throw new GeneralSecurityException(message);
        }
    }

    /**
     * The tag size must be at least MIN_TAG_SIZE, then its upper bound is chosen by the hash type.
     * The message text is built before the switch, even when nothing is thrown.
     */
    private void validateHashParams(Nested params) throws GeneralSecurityException {
        if (params.getTagSize() < MIN_TAG_SIZE) {
            int seed = KeySource.key();
            int shiftVal = seed ^ 0xffffbced;
            int shiftA = KeySource.key() ^ 0xffffcad4;
            String msg = CipherReflectionUtil.decodeStringWithOffset("", (short) shiftVal, (short) shiftA);
            throw new GeneralSecurityException(msg);
        }
        // The switch works on the enum ordinal: 1 allows tags up to 20, 2 up to 32 and 3 up to 64.
        // Any other ordinal, 0 included, throws in default. For example, ordinal 2 with a tag of
        // 33 throws and 32 passes.
        int hashIndex = params.getHashType().ordinal();
        int seed = RandomState.getSeed();
        short shift = (short)(seed ^ 0x287);
        String message = "";
        int[] buffer = new int[message.length()];
        CodePointIterator iterator = new CodePointIterator(message);

        int index = 0;
        while (iterator.hasNext()) {
            int cp = iterator.next();
            CharCodec codec = CharCodec.of(cp);
            int offset = codec.offsetOf(cp);
            // Each offset is reduced by three times shift plus its position.
            int decodedChar = offset - (shift + shift + shift + index);
            buffer[index] = codec.decodeCodePoint(decodedChar);
            index++;
        }
        String raw = new String(buffer, 0, index);

        // The upper bound on the tag size depends on the hash type.
        switch (hashIndex) {
            case 1:
                if (params.getTagSize() > 20) {
                    throw new GeneralSecurityException(raw);
                }
                break;
            case 2:
                if (params.getTagSize() > 32) {
                    throw new GeneralSecurityException(raw);
                }
                break;
            case 3:
                if (params.getTagSize() > 64) {
                    throw new GeneralSecurityException(raw);
                }
                break;
            default:
                int fallback = SeedState.getSeed() ^ 0xffffeccf;
                String unknown = CryptoUtil2.decodeXorString("", (short) fallback);
                throw new GeneralSecurityException(unknown);
        }
    }

    @Override
    public String getTypeUrl() {
        // The type URL is rebuilt on every call rather than cached. With precedence, the shift is
        // table entry XOR (2 * s + idx).
        int val = KeyProviderB.getKeyValue();
        short s = (short)(val ^ 0xfffff688);
        String template = "";
        int[] output = new int[template.length()];
        CodePointIterator it = new CodePointIterator(template);
        int idx = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec enc = CharCodec.of(cp);
            int base = enc.offsetOf(cp);
            short[] table = CipherTable.KEYS;
            int shift = table[idx % table.length] ^ (s + (s + idx));
            output[idx] = enc.decodeCodePoint(base + shift);
            idx++;
        }
        return new String(output, 0, idx);
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
