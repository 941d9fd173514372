/*
 * Manages version-0 AES-GCM-SIV keys. Serialized keys and key formats are parsed into AesGcmSivKey
 * or AesGcmSivKeyFormat and passed to the message overloads, which check the type, the version and
 * a 64-byte size before building an AesGcmSiv cipher or a new random key. newKeyData wraps a new
 * key with a type URL and the SYMMETRIC material type. The type strings and error messages are
 * built at run time from seed-derived keys.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

public class SymmetricKeyManager2 implements KeyManager<BytesCipher> {
    public static final int KEY_VERSION = 0;
    /**
     * Assigned once in the static initializer, when the class is first initialized.
     */
    public static final String TYPE_URL;

    @Override
    public int getVersion() {
        return 0;
    }

    static {
        // XORing the two constants yields one fixed value, so mask is the seed XOR a constant, and
        // the decode key is KeySource.key() XOR that mask.
        int mask = SecureRandomSource.getSeedInt() ^ (0xd6d11c7 ^ 0x7f01b6ac);
        TYPE_URL = KeyedDecoder.decodeSimple("", (short) (KeySource.key() ^ mask));
    }

    @Override
    public String getKeyType() {
        // Builds the key type string with the table scheme: table entry XOR (2*key + index*step),
        // then plus the character code.
        short key = (short) (SeedProvider.value() ^ 0xffffde0b);
        short step = (short) (SeedProvider.value() ^ 0xfffff92d);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int index = 0;
        while (chars.hasNext()) {
            int code = chars.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toCode(code);
            short[] table = KeyTable.values;
            codes[index] = codec.fromCode((table[index % table.length] ^ key + key + index * step) + value);
            index++;
        }
        return new String(codes, 0, index);
    }

    @Override
    public BytesCipher getPrimitive(ByteString byteString) throws GeneralSecurityException {
        try {
            // Parsing and delegating here means serialized keys pass the same type, version and
            // size checks; a parse failure surfaces as GeneralSecurityException.
            return getPrimitive(AesGcmSivKey.parseFrom(byteString));
        } catch (ServiceException e) {
            short key = (short) (SeedState.getSeed() ^ 0xffffc1dd);
            short step = (short) (SeedState.getSeed() ^ 0xffff917f);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                codes[index] = codec.fromCode((index * step ^ key) + codec.toCode(code));
                index++;
            }
            throw new GeneralSecurityException(new String(codes, 0, index));
        }
    }

    @Override
    public BytesCipher getPrimitive(EncodableMessage encodableMessage) throws GeneralSecurityException {
        // instanceof is false for null, so a null message is rejected with the same
        // GeneralSecurityException as a wrong type.
        if (!(encodableMessage instanceof AesGcmSivKey)) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3a4);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                codes[index] = codec.fromCode(key + key + index + codec.toCode(code));
                index++;
            }
            throw new GeneralSecurityException(new String(codes, 0, index));
        }
        AesGcmSivKey w = (AesGcmSivKey) encodableMessage;
        // Validation runs before the cipher is built, so a key of the wrong size never reaches
        // AesGcmSiv.
        validateKey(w);
        return new AesGcmSiv(w.getKeyValue().toByteArray());
    }

    @Override
    public EncodableMessage newKey(ByteString byteString) throws GeneralSecurityException {
        try {
            // Serialized formats are parsed and checked by the message overload, and the parse
            // failure is kept as the cause.
            return newKey(AesGcmSivKeyFormat.parseFrom(byteString));
        } catch (ServiceException e) {
            throw new GeneralSecurityException(KeyedDecoder.decodeAlt("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1301), (short) (SecureRandomSource2.getFallbackInt() ^ 0x2652)), e);
        }
    }

    @Override
    public EncodableMessage newKey(EncodableMessage encodableMessage) throws GeneralSecurityException {
        if (!(encodableMessage instanceof AesGcmSivKeyFormat)) {
            short key = (short) (RandomSource.nextInt2() ^ 0x65b0);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                // Each character is moved down by three times key plus its position.
                codes[index] = codec.fromCode(codec.toCode(code) - (key + key + key + index));
                index++;
            }
            throw new GeneralSecurityException(new String(codes, 0, index));
        }
        AesGcmSivKeyFormat w = (AesGcmSivKeyFormat) encodableMessage;
        validateKeyFormat(w);
        // The new key is version 0 and its bytes come from SecureRandomUtil.randomBytes with the
        // format's size, which validateKeyFormat has just required to be 64.
        return AesGcmSivKey.newBuilder().setKeyValue(ByteString.copyFrom(SecureRandomUtil.randomBytes(w.getKeySize()))).setVersion(0).build();
    }

    @Override
    public KeyData newKeyData(ByteString byteString) throws GeneralSecurityException {
        // The cast holds because the message path of newKey builds its result with
        // AesGcmSivKey.newBuilder(); the serialized key becomes the KeyData value.
        AesGcmSivKey key = (AesGcmSivKey) newKey(byteString);
        return KeyData.newBuilder().setTypeUrl(StringDecoder.decode("", (short) (KeyProviderI.value() ^ 0xffffa6d2))).setValue(key.toByteString()).setKeyMaterialType(Direction.SYMMETRIC).build();
    }

    private void validateKey(AesGcmSivKey aesGcmSivKey) throws GeneralSecurityException {
        // The version goes to KeyLengthValidator.validate together with 0 before the size is
        // checked.
        KeyLengthValidator.validate(aesGcmSivKey.getVersion(), 0);
        // Only 64-byte key values pass; a 32-byte key throws InvalidKeyException whose message is
        // the built prefix, then 32, then the built suffix.
        if (aesGcmSivKey.getKeyValue().size() != 64) {
            short prefixKey = (short) (RandomSource.nextInt2() ^ 0x213f);
            short prefixStep = (short) (RandomSource.nextInt2() ^ 0x409e);
            int[] prefixCodes = new int["".length()];
            CharIterator prefixChars = new CharIterator("");
            int prefixIndex = 0;
            while (prefixChars.hasNext()) {
                int code = prefixChars.next();
                CharCodec codec = CharCodec.of(code);
                prefixCodes[prefixIndex] = codec.fromCode(codec.toCode(code) - (prefixIndex * prefixStep ^ prefixKey));
                prefixIndex++;
            }
            String prefix = new String(prefixCodes, 0, prefixIndex);
            short suffixKey = (short) (KeyProviderI.value() ^ 0xffffb2d2);
            int[] suffixCodes = new int["".length()];
            CharIterator suffixChars = new CharIterator("");
            int suffixIndex = 0;
            while (suffixChars.hasNext()) {
                int code = suffixChars.next();
                CharCodec codec = CharCodec.of(code);
                // Each character is moved down by suffixKey XOR its position.
                suffixCodes[suffixIndex] = codec.fromCode(codec.toCode(code) - (suffixKey ^ suffixIndex));
                suffixIndex++;
            }
            throw new InvalidKeyException(prefix + aesGcmSivKey.getKeyValue().size() + new String(suffixCodes, 0, suffixIndex));
        }
    }

    private void validateKeyFormat(AesGcmSivKeyFormat aesGcmSivKeyFormat) throws GeneralSecurityException {
        // The requested size must be 64; a format asking for 16 throws
        // InvalidAlgorithmParameterException with 16 placed between two built message parts.
        if (aesGcmSivKeyFormat.getKeySize() != 64) {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x2cb6);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 0x6d5b);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                short[] table = KeyTable.values;
                // Precedence makes this table entry XOR (index*step + key), which is then
                // subtracted from the character code.
                codes[index] = codec.fromCode(value - (table[index % table.length] ^ index * step + key));
                index++;
            }
            throw new InvalidAlgorithmParameterException(new String(codes, 0, index) + aesGcmSivKeyFormat.getKeySize() + TextDecoder.decodeAlt("", (short) (KeySource.key() ^ 0xffffc823)));
        }
    }

    @Override
    public boolean doesSupport(String str) {
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x4f7a);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int index = 0;
        while (chars.hasNext()) {
            int code = chars.next();
            CharCodec codec = CharCodec.of(code);
            codes[index] = codec.fromCode((key ^ index) + codec.toCode(code));
            index++;
        }
        // Support is an exact, case-sensitive match with the string built above; a null str throws
        // NullPointerException here.
        return str.equals(new String(codes, 0, index));
    }
}
