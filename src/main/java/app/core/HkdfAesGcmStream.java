/*
 * Holds the parameters of a segmented AES-GCM streaming cipher and the helpers that encrypter and
 * decrypter objects use. A per-stream key is derived from the stored input key material, a random
 * salt and the associated data. Ciphertext is cut into fixed-size segments, each ending in a
 * 16-byte tag. Each segment's nonce is a random 7-byte prefix, the segment number and a
 * last-segment flag. The first segment also gives up room for the header and firstSegmentOffset.
 * The static pass-through methods let other classes reach the private salt, nonce and key helpers.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HkdfAesGcmStream extends StreamingAeadParams {
    /**
     * 12 bytes is exactly the 7-byte prefix, the 4-byte segment number and the 1-byte last flag
     * that buildNonce writes.
     */
    public static final int NONCE_SIZE = 12;
    public static final int PREFIX_SIZE = 7;
    public static final int TAG_SIZE = 16;
    public final String hkdfAlgorithm;
    /**
     * A private copy taken in the constructor, so later changes to the caller's array do not
     * change derived keys.
     */
    public final byte[] ikm;
    public final int keySize;
    public final int ciphertextSegmentSize;
    /**
     * Each full segment's ciphertext size minus its 16-byte tag.
     */
    public final int plaintextSegmentSize;
    public final int firstSegmentOffset;

    public static byte[] newSaltFor(HkdfAesGcmStream stream) {
        return stream.newSalt();
    }

    public static int keySizeOf(HkdfAesGcmStream stream) {
        return stream.keySize;
    }

    public static SecretKeySpec deriveKeyFor(HkdfAesGcmStream stream, byte[] salt, byte[] aad) throws GeneralSecurityException {
        return stream.deriveKey(salt, aad);
    }

    public static Cipher newCipher() throws GeneralSecurityException {
        return createCipher();
    }

    public static byte[] newNoncePrefixFor(HkdfAesGcmStream stream) {
        return stream.newNoncePrefix();
    }

    public static GCMParameterSpec nonceFor(HkdfAesGcmStream stream, byte[] noncePrefix, int segmentNr, boolean last) {
        return stream.buildNonce(noncePrefix, segmentNr, last);
    }

    public HkdfAesGcmStream(byte[] ikm, String hkdfAlgorithm, int keySizeInBytes, int ciphertextSegmentSize, int firstSegmentOffset) throws InvalidAlgorithmParameterException {
        // The input key material must be at least 16 bytes and at least as long as the key. The
        // message reports the larger of the two as the minimum. A null array fails here with a
        // NullPointerException.
        if (ikm.length < 16 || ikm.length < keySizeInBytes) {
            throw new InvalidAlgorithmParameterException(CryptoUtil.decode("", (short) (KeyProviderI.nextInt() ^ 0xffffd31d), (short) (KeyProviderI.nextInt() ^ 0xfffffcec)) + Math.max(16, keySizeInBytes));
        }
        KeyLengthValidator.validate(keySizeInBytes);
        // Header length is key size + 1 + prefix; the key size field is not assigned yet here.
        if (ciphertextSegmentSize <= keySizeInBytes + 1 + 7 + firstSegmentOffset + 16) {
            // Thrown when the first segment could not hold even one plaintext byte. For example,
            // with key size 16 and offset 0 the limit is 16+1+7+0+16 = 40, so 40 is rejected and
            // 41 leaves one byte.
            throw new InvalidAlgorithmParameterException(TextTools.decodeWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0xe56)));
        }
        // Copied so the stored key material is not shared with the caller.
        this.ikm = Arrays.copyOf(ikm, ikm.length);
        this.hkdfAlgorithm = hkdfAlgorithm;
        this.keySize = keySizeInBytes;
        this.ciphertextSegmentSize = ciphertextSegmentSize;
        this.firstSegmentOffset = firstSegmentOffset;
        this.plaintextSegmentSize = ciphertextSegmentSize - 16;
    }

    @Override 
    public AesGcmSegmentEncrypter2 newEncrypter(byte[] associatedData) throws GeneralSecurityException {
        return new AesGcmSegmentEncrypter2(this, associatedData);
    }

    @Override 
    public StreamingDecrypter newDecrypter() throws GeneralSecurityException {
        return new StreamingDecrypter(this);
    }

    @Override 
    public int getPlaintextSegmentSize() {
        return this.plaintextSegmentSize;
    }

    @Override 
    public int getCiphertextSegmentSize() {
        return this.ciphertextSegmentSize;
    }

    @Override 
    public int getHeaderLength() {
        return this.keySize + 1 + 7;
    }

    @Override 
    public int getCiphertextOffset() {
        // Where the first segment's data begins: header bytes plus the caller-chosen gap after it.
        return getHeaderLength() + this.firstSegmentOffset;
    }

    public int getFirstSegmentOffset() {
        return this.firstSegmentOffset;
    }

    @Override 
    public int getTagSize() {
        return 16;
    }

    /**
     * Adds the offset to the plaintext, then counts whole plaintext-sized chunks and a partial
     * remainder. Each whole chunk costs a full ciphertext segment; the remainder costs its length
     * plus a tag. Example: key size 16, offset 0, segment 4096 (plaintext 4080), plaintext 10000.
     * The total is 10024, which is 2 full segments (8192) plus a remainder of 1864+16, giving
     * 10072. A remainder of 0 adds no extra segment. Plaintext 0 gives 24+16 = 40.
     */
    public long getCiphertextSize(long plaintextSize) {
        long offset = getCiphertextOffset();
        long ciphertextSize = plaintextSize + offset;
        int i = this.plaintextSegmentSize;
        long fullSegments = (ciphertextSize / i) * this.ciphertextSegmentSize;
        long lastSegmentSize = ciphertextSize % i;
        if (lastSegmentSize > 0) {
            fullSegments += lastSegmentSize + 16;
        }
        return fullSegments;
    }

    public static Cipher createCipher() throws GeneralSecurityException {
        // Asks the shared cipher factory for an engine under the transformation name built by the
        // loop below.
        EngineFactory<CipherSuite, Cipher> factory = EngineFactory.cipherFactory;
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5919);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec charCodec = CharCodec.of(codePoint);
            codePoints[i] = charCodec.encode(charCodec.decode(codePoint) - (key ^ i));
            i++;
        }
        String decoded = new String(codePoints, 0, i);
        return factory.newEngine(decoded);
    }

    private byte[] newSalt() {
        // The salt is as long as the key.
        return SecureRandomUtil.randomBytes(this.keySize);
    }

    private GCMParameterSpec buildNonce(byte[] noncePrefix, int segmentNr, boolean last) {
        // The buffer holds exactly 12 bytes. A prefix longer than 7 bytes makes the later puts
        // overflow with BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put(noncePrefix);
        // Big-endian segment number. Example: segment 1 marked last ends the nonce with bytes 00
        // 00 00 01 01.
        buffer.putInt(segmentNr);
        buffer.put(last ? (byte) 1 : (byte) 0);
        // 128-bit tag length, matching the 16-byte TAG_SIZE.
        return new GCMParameterSpec(128, buffer.array());
    }

    private byte[] newNoncePrefix() {
        return SecureRandomUtil.randomBytes(7);
    }

    private SecretKeySpec deriveKey(byte[] salt, byte[] aad) throws GeneralSecurityException {
        // Produces keySize bytes from the key material, the stream's salt and the associated data.
        // A fresh salt therefore gives a different key under the same material.
        byte[] derivedKey = Hkdf.expand(this.hkdfAlgorithm, this.ikm, salt, aad, this.keySize);
        short key = (short) (SeedState.getSeed() ^ 0xffffc07d);
        short step = (short) (SeedState.getSeed() ^ 0xffffecd3);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            short[] table = DecodeTable.table;
            codePoints[i] = charCodec.encode(value - (table[i % table.length] ^ ((i * step) + key)));
            i++;
        }
        // The algorithm name attached to the key spec comes from the loop above.
        String algorithm = new String(codePoints, 0, i);
        return new SecretKeySpec(derivedKey, algorithm);
    }

    // The same members under the names that the segment encrypter and decrypter call them by.
    public static Cipher createCipher2() throws GeneralSecurityException {
        return createCipher();
    }

    public static byte[] getSalt(HkdfAesGcmStream stream) {
        return newSaltFor(stream);
    }

    public static byte[] getNoncePrefix(HkdfAesGcmStream stream) {
        return newNoncePrefixFor(stream);
    }

    public static SecretKeySpec deriveKeySpec(HkdfAesGcmStream stream, byte[] salt, byte[] aad)
            throws GeneralSecurityException {
        return deriveKeyFor(stream, salt, aad);
    }

    public static GCMParameterSpec getNonceSpec(HkdfAesGcmStream stream, byte[] noncePrefix, int segmentNr,
            boolean last) {
        return nonceFor(stream, noncePrefix, segmentNr, last);
    }

    public static int getKeySize(HkdfAesGcmStream stream) {
        return keySizeOf(stream);
    }
}
