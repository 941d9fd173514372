/*
 * Implements an authenticated cipher with the EAX layout, built on a block cipher in single-block
 * mode plus a keystream cipher. The constructor derives two CMAC subkeys from the key, and cmac()
 * uses them through doubleBlock and padBlock. encrypt() produces nonce | ciphertext | tag. The tag
 * is the XOR of three CMACs (over the nonce, the associated data and the ciphertext), each started
 * with a different one-byte domain value. decrypt() recomputes that tag and checks it before it
 * releases any plaintext.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacAead implements AeadCipher2 {
    public static final int BLOCK_SIZE = 16;
    public static final int TAG_SIZE = 16;
    /**
     * Nonce length in bytes, fixed per instance; it is the length of the prefix of every output
     * and every accepted input.
     */
    public final int ivSize;
    public final SecretKeySpec keySpec;
    /**
     * CMAC subkeys: subkey1 masks a final block that is exactly 16 bytes, subkey2 masks a padded
     * shorter one; both are fixed after construction.
     */
    public final byte[] subkey1;
    public final byte[] subkey2;

    public AesCmacAead(final byte[] key, final int ivSize) throws GeneralSecurityException {
        // Only 12- or 16-byte nonces are accepted; any other size skips straight to the
        // IllegalArgumentException at the end.
        if ((ivSize == 12) || (ivSize == 16)) {
            this.ivSize = ivSize;
            KeyLengthValidator.validate(key.length);
            // Decode the key algorithm name
            short key1 = (short) (KeyProviderB.getKey() ^ 0xffffe76f);
            short key2 = (short) (KeyProviderB.getKey() ^ 0xfffff059);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.values;
                chars[count] = codec.encode(value - (table[count % table.length] ^ count * key2 + key1));
                count++;
            }
            // The algorithm name is rebuilt one code point at a time, and count ends as the number
            // of characters produced.
            this.keySpec = new SecretKeySpec(key, new String(chars, 0, count));
            final Cipher initCipher = Cipher.getInstance(TextDecoder.decode("", (short) (SecureRandomSivManager.getSeed() ^ 0x6c02)));
            initCipher.init(Cipher.ENCRYPT_MODE, this.keySpec);
            // Standard CMAC subkey derivation: L = E(0^128), subkey1 = dbl(L), subkey2 =
            // dbl(subkey1); these must exist before cmac or padBlock are called.
            this.subkey1 = doubleBlock(initCipher.doFinal(new byte[16]));
            this.subkey2 = doubleBlock(this.subkey1);
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode("", (short) (RandomState.getSeed() ^ 0x5fa6)));
    }

    public static byte[] xor(final byte[] first, final byte[] second) {
        final byte[] result = new byte[first.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = (byte) (first[i] ^ second[i]);
        }
        return result;
    }

    /**
     * Doubles a 16-byte value in GF(2^128). Every byte takes its own bits shifted left one place
     * plus the top bit of the next byte, and the last byte takes the reduction constant 0x87 when
     * bit 127 was set. Example: 80 00 … 00 becomes 00 … 00 87.
     */
    public static byte[] doubleBlock(final byte[] block) {
        final byte[] result = new byte[16];
        for (int i = 0; i < 15; ++i) {
            result[i] = (byte) ((block[i] << 1 ^ (block[i + 1] & 0xFF) >>> 7) & 0xFF);
        }
        result[15] = (byte) (block[15] << 1 ^ (((block[0] & 0x80) != 0x0) ? 135 : 0));
        return result;
    }

    /**
     * Prepares the final CMAC chunk, which must be 0 to 16 bytes long. A full block is XORed with
     * subkey1. A shorter one is XORed into subkey2 with a 0x80 marker right after the data.
     * Example: 5 data bytes give bytes 0–4 = data^k2 and byte 5 = k2[5]^0x80.
     */
    private byte[] padBlock(final byte[] data) {
        if (data.length == 16) {
            return xor(data, this.subkey1);
        }
        final byte[] copy = Arrays.copyOf(this.subkey2, 16);
        for (int i = 0; i < data.length; ++i) {
            copy[i] ^= data[i];
        }
        final int length = data.length;
        copy[length] ^= 0x80;
        return copy;
    }

    /**
     * OMAC with a tweak: the first block is 15 zero bytes followed by tag. This keeps the nonce,
     * associated-data and ciphertext MACs (tags 0, 1, 2) distinct even for equal inputs. The
     * cipher must already be initialised in single-block encrypt mode.
     */
    private byte[] cmac(final Cipher cipher, final int tag, final byte[] data, final int offset, final int length)
            throws IllegalBlockSizeException, BadPaddingException {
        final byte[] block = new byte[16];
        block[15] = (byte) tag;
        // With no data, the tag block itself is the final full block, so it is masked with subkey1
        // and encrypted once.
        if (length == 0) {
            return cipher.doFinal(xor(block, this.subkey1));
        }
        byte[] state = cipher.doFinal(block);
        int position = 0;
        // Uses > rather than >= so that the last 1–16 bytes are always left for padBlock. Example:
        // length 40 chains at positions 0 and 16, then pads 8 bytes; length 32 chains once, then
        // masks a full block with subkey1.
        while (length - position > 16) {
            for (int i = 0; i < 16; ++i) {
                state[i] ^= data[offset + position + i];
            }
            position += 16;
            state = cipher.doFinal(state);
        }
        return cipher.doFinal(xor(state, this.padBlock(Arrays.copyOfRange(data, position + offset, offset + length))));
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
        // Guards the int sum plaintext.length + ivSize + 16 against overflow before the output
        // array is allocated; with ivSize 12, the largest allowed plaintext is Integer.MAX_VALUE −
        // 28.
        if (plaintext.length <= Integer.MAX_VALUE - this.ivSize - 16) {
            final byte[] output = new byte[plaintext.length + this.ivSize + 16];
            final byte[] nonce = SecureRandomUtil.randomBytes(this.ivSize);
            // The output layout is the nonce in bytes [0, ivSize), the ciphertext next, and the
            // 16-byte tag in the last bytes.
            System.arraycopy(nonce, 0, output, 0, this.ivSize);
            // Decode the block cipher transformation
            short key1 = (short) (KeyProviderI.getKey() ^ 0xffffe03a);
            short key2 = (short) (KeyProviderI.getKey() ^ 0xffffe8a4);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.encode(codec.decode(codePoint) - (key1 + count) - key2);
                count++;
            }
            final Cipher ecb = Cipher.getInstance(new String(chars, 0, count));
            ecb.init(Cipher.ENCRYPT_MODE, this.keySpec);
            final byte[] nonceMac = this.cmac(ecb, 0, nonce, 0, nonce.length);
            byte[] aad = associatedData;
            // A null associatedData is treated exactly like an empty array, so both give the same
            // tag and decrypt must apply the same rule.
            if (associatedData == null) {
                aad = new byte[0];
            }
            final byte[] aadMac = this.cmac(ecb, 1, aad, 0, aad.length);
            // Decode the stream cipher transformation
            short key3 = (short) (RandomSource.nextInt2() ^ 0x5031);
            int[] chars2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int count2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars2[count2] = codec.encode(codec.decode(codePoint) - (key3 + key3 + key3 + count2));
                count2++;
            }
            final Cipher ctr = Cipher.getInstance(new String(chars2, 0, count2));
            // The nonce MAC, not the raw nonce, is the IV of the keystream cipher, so an ivSize of
            // 12 still gives a 16-byte IV.
            ctr.init(Cipher.ENCRYPT_MODE, this.keySpec, new IvParameterSpec(nonceMac));
            ctr.doFinal(plaintext, 0, plaintext.length, output, this.ivSize);
            // Must run after the keystream step, because it MACs the ciphertext bytes just written
            // into output, not the plaintext.
            final byte[] ciphertextMac = this.cmac(ecb, 2, output, this.ivSize, plaintext.length);
            for (int i = 0; i < 16; ++i) {
                output[i + plaintext.length + this.ivSize] = (byte) (aadMac[i] ^ nonceMac[i] ^ ciphertextMac[i]);
            }
            return output;
        }
        short key = (short) (SeedState.getSeed() ^ 0xffff9c30);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            chars[count] = codec.encode(value - (table[count % table.length] ^ key + count));
            count++;
        }
        throw new GeneralSecurityException(new String(chars, 0, count));
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        // The plaintext length is whatever remains after the nonce and the tag. Example: ivSize 12
        // with a 27-byte input gives −1 and is rejected; a 28-byte input gives an empty plaintext.
        final int length = ciphertext.length - this.ivSize - 16;
        if (length >= 0) {
            final Cipher ecb = Cipher.getInstance(CharDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x47d)));
            ecb.init(Cipher.ENCRYPT_MODE, this.keySpec);
            final byte[] nonceMac = this.cmac(ecb, 0, ciphertext, 0, this.ivSize);
            byte[] aad = associatedData;
            if (associatedData == null) {
                aad = new byte[0];
            }
            final byte[] aadMac = this.cmac(ecb, 1, aad, 0, aad.length);
            final byte[] ciphertextMac = this.cmac(ecb, 2, ciphertext, this.ivSize, length);
            final int tagOffset = ciphertext.length - 16;
            // Constant-time tag comparison
            byte diff = 0;
            // Every byte of the received tag is XORed against the recomputed one, and diff stays 0
            // only if all 16 match.
            for (int i = 0; i < 16; ++i) {
                diff |= ciphertext[tagOffset + i] ^ aadMac[i] ^ nonceMac[i] ^ ciphertextMac[i];
            }
            // The tag is verified before any keystream is applied, so unauthenticated input never
            // yields plaintext.
            if (diff == 0) {
                final Cipher ctr = Cipher.getInstance(StringDecoder.decodeWithTwoKeys("", (short) (KeyProviderI.getKey() ^ 0xffffa20e),
                        (short) (KeyProviderI.getKey() ^ 0xffffb648)));
                // ENCRYPT_MODE with the same nonceMac IV regenerates the keystream that encrypt
                // applied, which undoes it.
                ctr.init(Cipher.ENCRYPT_MODE, this.keySpec, new IvParameterSpec(nonceMac));
                return ctr.doFinal(ciphertext, this.ivSize, length);
            }
            throw new AEADBadTagException(SymbolDecoder.decodeWithTwoKeys("", (short) (RandomSource.nextInt2() ^ 0x529d),
                    (short) (RandomSource.nextInt2() ^ 0x475b)));
        }
        short key = (short) (RandomState.getSeed() ^ 0x6f3a);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.encode(key + key + count + codec.decode(codePoint));
            count++;
        }
        throw new GeneralSecurityException(new String(chars, 0, count));
    }
}
