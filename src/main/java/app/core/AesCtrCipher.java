package app.core;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode with a random IV of {@code ivSize} bytes that prefixes the ciphertext (secure against chosen
 * plaintexts only; pair it with a MAC).
 */
public final class AesCtrCipher implements ByteCipher {
    private static final int MIN_IV_SIZE_IN_BYTES = 12;
    private static final int BLOCK_SIZE = 16;

    private final SecretKeySpec keySpec;
    private final int ivSize;

    public AesCtrCipher(final byte[] key, int ivSize) throws GeneralSecurityException {
        KeyLengthValidator.validate(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        if (ivSize < MIN_IV_SIZE_IN_BYTES || ivSize > BLOCK_SIZE) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.ivSize = ivSize;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext) throws GeneralSecurityException {
        if (plaintext.length > Integer.MAX_VALUE - ivSize) {
            throw new GeneralSecurityException("plaintext length can not exceed " + (Integer.MAX_VALUE - ivSize));
        }
        byte[] ciphertext = new byte[ivSize + plaintext.length];
        byte[] iv = new byte[ivSize];
        new SecureRandom().nextBytes(iv);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        doCtr(plaintext, 0, plaintext.length, ciphertext, ivSize, iv, true);
        return ciphertext;
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext) throws GeneralSecurityException {
        if (ciphertext.length < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = Arrays.copyOf(ciphertext, ivSize);
        byte[] plaintext = new byte[ciphertext.length - ivSize];
        doCtr(ciphertext, ivSize, ciphertext.length - ivSize, plaintext, 0, iv, false);
        return plaintext;
    }

    private void doCtr(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset, byte[] iv, boolean encrypt)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        byte[] counter = new byte[BLOCK_SIZE];
        System.arraycopy(iv, 0, counter, 0, ivSize);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(counter));
        int written = cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        if (written != inputLen) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
    }
}
