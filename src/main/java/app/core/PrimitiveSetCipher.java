package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * The cipher of a keyset: encrypts with the primary key and puts its output prefix first; decrypts with the keys
 * whose prefix the ciphertext starts with, then with the keys that have no prefix.
 */
public final class PrimitiveSetCipher implements BytesCipher {
    public final KeysetManager3<BytesCipher> primitives;

    public PrimitiveSetCipher(KeysetManager3<BytesCipher> primitives) {
        this.primitives = primitives;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
        KeyEntry2<BytesCipher> primary = primitives.getPrimary();
        byte[] prefix = primary.getIdentifier();
        byte[] ciphertext = primary.getPrimitive().encrypt(plaintext, aad);
        byte[] result = Arrays.copyOf(prefix, prefix.length + ciphertext.length);
        System.arraycopy(ciphertext, 0, result, prefix.length, ciphertext.length);
        return result;
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws GeneralSecurityException {
        if (ciphertext.length > KeysetManager3.NON_RAW_PREFIX_SIZE) {
            byte[] prefix = Arrays.copyOfRange(ciphertext, 0, KeysetManager3.NON_RAW_PREFIX_SIZE);
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, KeysetManager3.NON_RAW_PREFIX_SIZE, ciphertext.length);
            for (KeyEntry2<BytesCipher> entry : primitives.getEntriesById(prefix)) {
                try {
                    return entry.getPrimitive().decrypt(ciphertextNoPrefix, aad);
                } catch (GeneralSecurityException e) {
                    KeysetPrimitives.getLogger().info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        List<KeyEntry2<BytesCipher>> rawEntries = primitives.getEntriesById(KeysetManager3.RAW_PREFIX);
        for (KeyEntry2<BytesCipher> entry : rawEntries) {
            try {
                return entry.getPrimitive().decrypt(ciphertext, aad);
            } catch (GeneralSecurityException e) {
                // Try the next raw key.
            }
        }
        throw new GeneralSecurityException("decryption failed");
    }
}
