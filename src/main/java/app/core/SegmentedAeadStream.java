/*
 * Parameters for segmented streaming encryption. The constructor validates the sizes and the tag
 * algorithm, then keeps a private copy of the key material. deriveKeys expands it with HKDF into a
 * segment key followed by a 32-byte MAC key, which getSegmentKey and getDataKey split apart.
 * buildNonce builds a 16-byte nonce for each segment from a 7-byte prefix, a counter and a
 * last-segment flag. The size getters and getCiphertextSize describe the layout: a header, then
 * fixed-size segments that each end in a tag. The channel factories pass this object to the
 * encrypter and decrypter, which read it through the accessor methods.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SegmentedAeadStream extends StreamingAeadParams {

    // Tag algorithm
    public final String tagAlgorithm;
    // Size of the tag
    public final int tagSize;
    // Size of a ciphertext segment.
    public final int ciphertextSegmentSize;
    // Size of the plaintext segment (ciphertextSegmentSize - tagSize)
    public final int plaintextSegmentSize;
    /**
     * Copied in the constructor, so later changes to the caller's array do not change the derived
     * keys.
     */
    public final byte[] inputKeyMaterial;
    public final String hkdfAlgorithm;
    public final int keySize;
    /**
     * Number of bytes placed before the first segment's data; getCiphertextHeaderSize adds it, and
     * validateParameters subtracts it from the first segment's room.
     */
    public final int firstSegmentOffset;
    // Smallest accepted size of the input key material.
    public static final int MIN_IKM_SIZE = 16;
    // Size of the random nonce prefix.
    public static final int NONCE_PREFIX_SIZE = 7;
    // Size of the derived MAC key.
    public static final int DERIVED_KEY_SIZE = 32;

    // Static accessors to this stream's members.
    public static byte[] nonceOf(SegmentedAeadStream stream, byte[] prefix, int segmentNr, boolean last) {
        return stream.buildNonce(prefix, segmentNr, last);
    }

    public static SecretKeySpec dataKeyOf(SegmentedAeadStream stream, byte[] derivedKeys)
        throws GeneralSecurityException {
        return stream.getDataKey(derivedKeys);
    }

    public static int keySizeOf(SegmentedAeadStream stream) {
        return stream.keySize;
    }

    public static int tagSizeOf(SegmentedAeadStream stream) {
        return stream.tagSize;
    }

    public static SecretKeySpec segmentKeyOf(SegmentedAeadStream stream, byte[] derivedKeys)
        throws GeneralSecurityException {
        return stream.getSegmentKey(derivedKeys);
    }

    public static byte[] derivedKeysOf(SegmentedAeadStream stream, byte[] salt, byte[] additionalData)
        throws GeneralSecurityException {
        return stream.deriveKeys(salt, additionalData);
    }

    public static byte[] noncePrefixOf(SegmentedAeadStream stream) {
        return stream.randomNoncePrefix();
    }

    public static Mac macOf(SegmentedAeadStream stream) throws GeneralSecurityException {
        return stream.createMac();
    }

    /**
     * Cipher creation reads no instance field, so it can be called without a stream.
     */
    public static Cipher newCipher() throws GeneralSecurityException {
        return createCipher();
    }

    public static byte[] saltOf(SegmentedAeadStream stream) {
        return stream.randomSalt();
    }

    public SegmentedAeadStream(
          byte[] ikm,
        String hkdf,
        int keySize,
        String tagAlgorithm,
        int tagSize,
        int ciphertextSegmentSize,
        int firstSegmentOffset)
        throws InvalidAlgorithmParameterException {
        // Check the properties of the parameters
        validateParameters(
            ikm.length, keySize, tagAlgorithm, tagSize, ciphertextSegmentSize, firstSegmentOffset);
        this.inputKeyMaterial = Arrays.copyOf(ikm, ikm.length);
        this.hkdfAlgorithm = hkdf;
        this.keySize = keySize;
        this.tagAlgorithm = tagAlgorithm;
        this.tagSize = tagSize;
        this.ciphertextSegmentSize = ciphertextSegmentSize;
        this.firstSegmentOffset = firstSegmentOffset;
        // Example: a 4096-byte ciphertext segment with a 16-byte tag leaves 4080 plaintext bytes
        // per segment.
        plaintextSegmentSize = ciphertextSegmentSize - tagSize;
    }

    public static void validateParameters(
        int ikmSize,
        int keySize,
        String tagAlgorithm,
        int tagSize,
        int ciphertextSegmentSize,
        int firstSegmentOffset)
        throws InvalidAlgorithmParameterException {
        // Validate the input key material size
        if (ikmSize < MIN_IKM_SIZE || ikmSize < keySize) {
            // Reached when the key material is under 16 bytes or shorter than keySize. The message
            // ends with the larger of 16 and keySize, which is the smallest length that passes.
            // For example, keySize 32 with 20 bytes of key material fails and reports 32.
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeyProviderR.nextValue() ^ 0x1405);
            short offset = (short) (KeyProviderR.nextValue() ^ 0x13d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[n] = mapper.fromIndex(key + n + mapper.toIndex(codePoint) - offset);
                n++;
            }
            String message = builder.append(new String(codes, 0, n))
                    .append(Math.max(MIN_IKM_SIZE, keySize)).toString();
            throw new InvalidAlgorithmParameterException(message);
        }

        // Validate the key we are deriving
        KeyLengthValidator.validate(keySize);

        // Tags under 10 bytes are rejected whatever the algorithm; the message ends with the given
        // tag size.
        if (tagSize < 10) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeyProviderR.nextValue() ^ 0x34e9);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[n] = mapper.fromIndex(key + key + key + n + mapper.toIndex(codePoint));
                n++;
            }
            String message = builder.append(new String(codes, 0, n)).append(tagSize).toString();
            throw new InvalidAlgorithmParameterException(message);
        }

        // The largest allowed tag size depends on the tag algorithm.
        short key = (short) (KeyProviderR.nextValue() ^ 0x5af7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = XorTable.KEYS;
            codes[n] = mapper.fromIndex(index - (table[n % table.length] ^ key + n));
            n++;
        }
        // Three algorithm names are compared in turn, with upper tag bounds of 20, 32 and 64
        // bytes. A name that matches and has a tag over its bound drops to the error at the end. A
        // name that matches none of the three passes with no upper bound. For example, a 24-byte
        // tag fails with the first name but passes with the second.
        if ((!tagAlgorithm.equals(new String(codes, 0, n)) || tagSize <= 20)
                && (!tagAlgorithm.equals(CipherReflectionUtil.decodeStringWithOffset("",
                (short) (KeyProviderB.nextValue() ^ 0xffffe890), (short) (KeyProviderB.nextValue() ^ 0xffff8a8d))) || tagSize <= 32)) {
            short thirdKey = (short) (KeyProviderB.nextValue() ^ 0xffffcbba);
            short thirdOffset = (short) (KeyProviderB.nextValue() ^ 0xfffff9b7);
            int[] thirdCodes = new int["".length()];
            CodePointReader thirdReader = new CodePointReader("");
            int m = 0;
            while (thirdReader.hasNext()) {
                int codePoint = thirdReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                thirdCodes[m] = mapper.fromIndex(thirdKey + m + mapper.toIndex(codePoint) + thirdOffset);
                m++;
            }
            if (!tagAlgorithm.equals(new String(thirdCodes, 0, m)) || tagSize <= 64) {
                // Validate the parameters in the context of the nonce prefix and the tag size
                if (ciphertextSegmentSize - firstSegmentOffset - tagSize - keySize - NONCE_PREFIX_SIZE - 1 <= 0) {
                    String message = EncodedText.unshift("", (short) (SecureRandomSource.getSeedInt() ^ 0x1060));
                    throw new InvalidAlgorithmParameterException(message);
                }
                // The only normal exit; every other path through this method throws.
                return;
            }
        }
        // Reached only when the algorithm matched one of the three names and the tag was larger
        // than that name's bound.
        short errorKey = (short) (KeySource.key() ^ 0xffffadef);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int m = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = XorTable.KEYS;
            errorCodes[m] = mapper.fromIndex((table[m % table.length] ^ errorKey + errorKey + m) + index);
            m++;
        }
        String message = new String(errorCodes, 0, m);
        throw new InvalidAlgorithmParameterException(message);
    }

    @Override
    public AesGcmSegmentEncrypter newEncryptingChannel(byte[] aad)
        throws GeneralSecurityException {
        // Each call makes a new encrypter bound to this parameter object and the given associated
        // data.
        return new AesGcmSegmentEncrypter(this, aad);
    }

    @Override
    public StreamingDecrypter2 newDecryptingChannel()
        throws GeneralSecurityException {
        // Each call makes a new decrypter bound to this parameter object.
        return new StreamingDecrypter2(this);
    }

    @Override
    public int getCiphertextSegmentSize() {
        return ciphertextSegmentSize;
    }

    @Override
    public int getPlaintextSegmentSize() {
        return plaintextSegmentSize;
    }

    @Override
    public int getHeaderLength() {
        // For keySize 16 this is 1 + 16 + 7 = 24 bytes; the keySize part has the same length as
        // randomSalt's output.
        return 1 + keySize + NONCE_PREFIX_SIZE;
    }

    @Override
    public int getCiphertextHeaderSize() {
        // The first-segment offset comes before the header, so the two lengths add.
        return getHeaderLength() + firstSegmentOffset;
    }

    @Override
    public int getTagLength() {
        return tagSize;
    }

    public int getFirstSegmentOffset() {
        return firstSegmentOffset;
    }

    /**
     * The header is counted as extra plaintext, so it shares segments with the data. Each full
     * segment costs ciphertextSegmentSize, and a partial last segment costs its length plus one
     * tag. Example with a 24-byte header and 4096/4080 segments: 5000 bytes become 5024, which is
     * one full segment (4096) plus 944 + 16, giving 5056. A plaintext size of 0 still counts the
     * header.
     */
    public long getCiphertextSize(long plaintextSize) {
        // Add the overhead for each individual block
        plaintextSize += getCiphertextHeaderSize();
        // Add the overhead for the individual segments.
        long ciphertextSize = (plaintextSize / plaintextSegmentSize) * ciphertextSegmentSize;
        // Determine the size of the last segment.
        long lastSegmentSize = plaintextSize % plaintextSegmentSize;
        // A remainder of zero adds nothing, so input that fills whole segments gets no extra tag.
        if (lastSegmentSize > 0) {
            // Add the last segment size if available.
            ciphertextSize += lastSegmentSize + tagSize;
        }
        return ciphertextSize;
    }

    public static Cipher createCipher()
        throws GeneralSecurityException {
        // The cipher name is built from code points on each call and passed to the shared cipher
        // factory, which returns a new engine.
        EngineFactory<CipherSuite, Cipher> factory = EngineFactory.cipherFactory;
        short key = (short) (KeyProviderI.nextValue() ^ 0xffffb853);
        short offset = (short) (KeyProviderI.nextValue() ^ 0xffffac5b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[n] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + n) - offset);
            n++;
        }
        return factory.newEngine(new String(codes, 0, n));
    }

    private Mac createMac()
        throws GeneralSecurityException {
        // Returns a new MAC engine for the configured tagAlgorithm on each call.
        return EngineFactory.macFactory.newEngine(tagAlgorithm);
    }

    private byte[] randomSalt() {
        // The salt has the same length as keySize.
        return SecureRandomUtil.randomBytes(keySize);
    }

    private byte[] buildNonce(byte[] noncePrefix, int counter, boolean last) {
        // Note: length of nonce prefix is constant, known and has been validated.
        // Nonce format is: prefix | counter | last
        ByteBuffer buffer = ByteBuffer.allocate(16);
        // Big-endian order writes the counter's most significant byte first: counter 1 becomes 00
        // 00 00 01. Together 7 + 4 + 1 + 4 fill the 16 bytes exactly, so a prefix longer than 7
        // bytes makes put throw BufferOverflowException.
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put(noncePrefix);
        buffer.putInt(counter);
        buffer.put((byte) (last ? 1 : 0));
        // Counter value for incrementing within this encryption process.
        buffer.putInt(0);
        // array() returns the whole backing array, all 16 bytes.
        return buffer.array();
    }

    /**
     * Returns a random nonce-prefix of length {@code NONCE_PREFIX_SIZE}.
     */
    private byte[] randomNoncePrefix() {
        return SecureRandomUtil.randomBytes(NONCE_PREFIX_SIZE);
    }

    private byte[] deriveKeys(byte[] salt, byte[] additionalData)
        throws GeneralSecurityException {
        // The derived keys hold the segment key followed by the MAC key.
        int derivedKeysSize = keySize + DERIVED_KEY_SIZE;
        // For keySize 16, 48 bytes are produced: bytes 0 to 15 go to getSegmentKey and bytes 16 to
        // 47 go to getDataKey.
        return Hkdf.expand(hkdfAlgorithm,
            inputKeyMaterial,
            salt,
            additionalData,
            derivedKeysSize);
    }

    /**
     * Extracts the segment-key from {@code derivedKeys} and uses it to construct a {@code
     * SecretKeySpec} for the cipher algorithm.
     */
    public SecretKeySpec getSegmentKey(byte[] derivedKeys)
        throws GeneralSecurityException {
        // Only the first keySize bytes of derivedKeys are used; the key's algorithm name is built
        // from code points on each call.
        short key = (short) (KeyProviderI.nextValue() ^ 0xffff8f4e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[n] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + n));
            n++;
        }
        String algorithm = new String(codes, 0, n);
        return new SecretKeySpec(
            derivedKeys, 0, keySize, algorithm);
    }

    /**
     * Extracts the data-key from {@code derivedKeys} and uses it to construct a {@code SecretKeySpec}
     * for {@code tagAlgorithm}.
     */
    public SecretKeySpec getDataKey(byte[] derivedKeys)
        throws GeneralSecurityException {
        // Takes the 32 bytes right after the segment key. derivedKeys must therefore hold at least
        // keySize + 32 bytes, as deriveKeys produces; a shorter array makes SecretKeySpec throw
        // IllegalArgumentException.
        return new SecretKeySpec(
            derivedKeys, keySize, DERIVED_KEY_SIZE, tagAlgorithm);
    }

    // The same members under the names that the segment encrypter and decrypter call them by.
    public static Cipher getCipher() throws GeneralSecurityException {
        return createCipher();
    }

    public Mac getMac() throws GeneralSecurityException {
        return createMac();
    }

    public byte[] generateSalt() {
        return randomSalt();
    }

    public byte[] generateNoncePrefix() {
        return randomNoncePrefix();
    }

    public byte[] getDerivedKeys(byte[] salt, byte[] additionalData) throws GeneralSecurityException {
        return deriveKeys(salt, additionalData);
    }

    public byte[] segmentNonce(byte[] noncePrefix, int counter, boolean last) {
        return buildNonce(noncePrefix, counter, last);
    }

    public int getKeySize() {
        return keySize;
    }
}
