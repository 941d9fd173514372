package app.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Envelope encryption: each message is encrypted under a new data key made from {@code dekTemplate}; the data key
 * is encrypted by the remote AEAD (the key-encryption key of a key management service) and sent ahead of the
 * ciphertext as its 4-byte big-endian length and its bytes.
 */
public final class AeadKeyWrapper implements AeadCipher2 {
    private static final int LENGTH_ENCRYPTED_DEK = 4;
    private static final byte[] EMPTY_ASSOCIATED_DATA = new byte[0];

    private final KeyTemplate dekTemplate;
    private final AeadCipher2 remote;

    public AeadKeyWrapper(KeyTemplate dekTemplate, AeadCipher2 remote) {
        this.dekTemplate = dekTemplate;
        this.remote = remote;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
        byte[] dek = KeysetManager.newKeyData(dekTemplate).getValue().toByteArray();
        byte[] encryptedDek = remote.encrypt(dek, EMPTY_ASSOCIATED_DATA);
        AeadCipher2 aead = KeysetManager.createPrimitive(dekTemplate.getTypeUrl(), ByteString.copyFrom(dek));
        byte[] payload = aead.encrypt(plaintext, associatedData);
        return ByteBuffer.allocate(LENGTH_ENCRYPTED_DEK + encryptedDek.length + payload.length)
                .putInt(encryptedDek.length)
                .put(encryptedDek)
                .put(payload)
                .array();
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int encryptedDekSize = buffer.getInt();
            if (encryptedDekSize <= 0 || encryptedDekSize > ciphertext.length - LENGTH_ENCRYPTED_DEK) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedDek = new byte[encryptedDekSize];
            buffer.get(encryptedDek, 0, encryptedDekSize);
            byte[] payload = new byte[buffer.remaining()];
            buffer.get(payload, 0, buffer.remaining());
            byte[] dek = remote.decrypt(encryptedDek, EMPTY_ASSOCIATED_DATA);
            AeadCipher2 aead = KeysetManager.createPrimitive(dekTemplate.getTypeUrl(), ByteString.copyFrom(dek));
            return aead.decrypt(payload, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
