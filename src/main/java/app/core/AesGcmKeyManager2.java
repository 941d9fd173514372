/*
 * Turns serialized key material into AeadCipher2 primitives and generates new keys from a format
 * message. Loading runs ByteString → AeadKeyMessage → validateKey → an AesCmacAead built from the
 * raw key bytes and the params' IV size. Generating runs ByteString → ConfigMessage7 →
 * validateKeyFormat → a new AeadKeyMessage holding random bytes, which createKeyData serializes
 * into a SYMMETRIC KeyData. Both validators accept only IV sizes of 12 or 16, and keys are created
 * and checked at version 0, the same value as the version constant and getVersion.
 */
package app.core;

import java.security.GeneralSecurityException;

public class AesGcmKeyManager2 implements KeyManager<AeadCipher2> {
    public static final int version = 0;
    /**
     * Computed once when the class initializes, from SecureRandomSource.getSeedInt(), so its value
     * depends on that seed at that moment.
     */
    public static final String typeUrl = CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource.getSeedInt() ^ (0xf686176 ^ 0xf6819c4)), (short) (SecureRandomSource.getSeedInt() ^ (0x6fca456 ^ 0x6fcc3d4)));

    @Override // app.core.KeyManager
    public AeadCipher2 parseKeyToPrimitive(ByteString byteString) throws GeneralSecurityException {
        try {
            // Parsing must succeed before createPrimitive runs its checks, so a payload that fails
            // to parse never reaches validateKey.
            return createPrimitive(AeadKeyMessage.parseFrom(byteString));
        } catch (ServiceException e) {
            // A malformed payload is reported as GeneralSecurityException with the
            // ServiceException kept as its cause, so callers deal with one checked exception type;
            // the message is built at runtime by the code-point loop below.
            short key = (short) (KeyProviderI.key() ^ 0xffffc60b);
            short key2 = (short) (KeyProviderI.key() ^ 0xffff8d36);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i] = codec.fromValue(key + i + codec.toValue(codePoint) - key2);
                i++;
            }
            // Only the first i decoded entries form the message.
            throw new GeneralSecurityException(new String(iArr, 0, i), e);
        }
    }

    @Override // app.core.KeyManager
    public AeadCipher2 createPrimitive(EncodableMessage encodableMessage) throws GeneralSecurityException {
        // Any other message type falls through to the exception below, and so does null, since
        // instanceof is false for null.
        if (encodableMessage instanceof AeadKeyMessage) {
            AeadKeyMessage keyMessage = (AeadKeyMessage) encodableMessage;
            // Validation comes before the key bytes are read, so a wrong version, key size or IV
            // size never yields a cipher.
            validateKey(keyMessage);
            return new AesCmacAead(keyMessage.getKeyValue().toByteArray(), keyMessage.getParams().getIvSize());
        }
        throw new GeneralSecurityException(TextTools.decode("", (short) (KeyProviderB.key() ^ 0xfffff469)));
    }

    @Override // app.core.KeyManager
    public EncodableMessage parseKeyFormat(ByteString byteString) throws GeneralSecurityException {
        try {
            // The parsed format goes straight into createKey, so the result is a new random key,
            // not the format itself.
            return createKey(ConfigMessage7.parseFrom(byteString));
        } catch (ServiceException e) {
            throw new GeneralSecurityException(CryptoUtil.decode("", (short) (KeyProviderB.key() ^ 0xffffadcd), (short) (KeyProviderB.key() ^ 0xffffab02)), e);
        }
    }

    @Override // app.core.KeyManager
    public EncodableMessage createKey(EncodableMessage encodableMessage) throws GeneralSecurityException {
        // Any other message type, or null, ends in the GeneralSecurityException below.
        if (encodableMessage instanceof ConfigMessage7) {
            ConfigMessage7 configMessage7 = (ConfigMessage7) encodableMessage;
            // Checking first keeps randomBytes from being called with a size validateKeyFormat
            // would reject.
            validateKeyFormat(configMessage7);
            // getMode() is both the value checked as key size and the argument to randomBytes; for
            // example, a format with mode 32 and IV size 12 gives a key from randomBytes(32),
            // those same params and version 0.
            return AeadKeyMessage.newBuilder().setKeyValue(ByteString.copyFrom(SecureRandomUtil.randomBytes(configMessage7.getMode()))).setParams(configMessage7.getParams()).setVersion(0).build();
        }
        short key = (short) (KeyProviderB.key() ^ 0xffff8d59);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (key ^ i));
            i++;
        }
        throw new GeneralSecurityException(new String(iArr, 0, i));
    }

    @Override // app.core.KeyManager
    public KeyData createKeyData(ByteString byteString) throws GeneralSecurityException {
        // The cast holds because parseKeyFormat returns createKey's result, which is an
        // AeadKeyMessage whenever createKey returns normally.
        AeadKeyMessage keyMessage = (AeadKeyMessage) parseKeyFormat(byteString);
        ConfigBuilder11 builder = KeyData.newBuilder();
        short key = (short) (KeyProviderB.key() ^ 0xffff8b30);
        short key2 = (short) (KeyProviderB.key() ^ 0xffffcc24);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            iArr[i] = codec.fromValue(value - (table[i % table.length] ^ ((i * key2) + key)));
            i++;
        }
        // The serialized new key is stored as the background payload and tagged SYMMETRIC.
        return builder.setLabel(new String(iArr, 0, i)).setBackground(keyMessage.toByteString()).setDirection(Direction.SYMMETRIC).build();
    }

    @Override // app.core.KeyManager
    public boolean doesSupport(String str) {
        // Exact, case-sensitive comparison; a null argument throws NullPointerException because
        // equals is called on it.
        return str.equals(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x2207)));
    }

    @Override // app.core.KeyManager
    public String getKeyType() {
        return AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x3a44));
    }

    @Override // app.core.KeyManager
    public int getVersion() {
        // Same as the version constant and the version validateKey requires.
        return 0;
    }

    private void validateKey(AeadKeyMessage keyMessage) throws GeneralSecurityException {
        // Rejects any key whose stored version is not 0.
        KeyLengthValidator.validateVersion(keyMessage.getVersion(), 0);
        KeyLengthValidator.validateKeySize(keyMessage.getKeyValue().size());
        // Only 12 and 16 pass; for example, an IV size of 24 throws.
        if (keyMessage.getParams().getIvSize() != 12 && keyMessage.getParams().getIvSize() != 16) {
            throw new GeneralSecurityException(Utils2.decodeSum("", (short) (KeyProviderI.key() ^ 0xffffcd59), (short) (KeyProviderI.key() ^ 0xffff92c3)));
        }
    }

    private void validateKeyFormat(ConfigMessage7 configMessage7) throws GeneralSecurityException {
        // Only key size and IV size are checked here; the version is set later in createKey.
        KeyLengthValidator.validateKeySize(configMessage7.getMode());
        if (configMessage7.getParams().getIvSize() != 12 && configMessage7.getParams().getIvSize() != 16) {
            short seed = (short) (SeedState.getSeed() ^ 0xfffff87b);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.table;
                iArr[i] = codec.fromValue((table[i % table.length] ^ ((seed + seed) + i)) + value);
                i++;
            }
            throw new GeneralSecurityException(new String(iArr, 0, i));
        }
    }
}
