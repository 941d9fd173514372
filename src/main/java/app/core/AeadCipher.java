/*
 * Provides authenticated encryption. encrypt lets the payload cipher write the nonce and
 * ciphertext into one buffer, then appends a 16-byte Poly1305 tag. decrypt checks that tag before
 * any decryption. The tag covers buildAuthInput's padded layout of associated data and ciphertext.
 * Its one-time key is the first 32 bytes of the nonce cipher's keystream block 0 for that nonce.
 * Subclasses pick the primitive through createPrimitive, which the constructor calls with counter
 * 1 for the payload and counter 0 for the MAC key.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.AEADBadTagException;

/**
 * AEAD construction: a stream cipher for the payload and a one-time MAC
 * keyed from the first keystream block of the nonce.
 */
public abstract class AeadCipher implements AeadCipher2 {

    /**
     * Built with initial counter 1, while nonceCipher uses counter 0, whose block deriveKey turns
     * into the MAC key.
     */
    public final ChaCha20Cipher2 payloadCipher;
    public final ChaCha20Cipher2 nonceCipher;
    public final byte[] key;

    public AeadCipher(final byte[] key) throws InvalidKeyException {

        this.key = key.clone();
        this.payloadCipher = createPrimitive(key, 1);
        this.nonceCipher = createPrimitive(key, 0);
    }


    @Override
    public byte[] encrypt(final byte[] decrypted, final byte[] aad) throws GeneralSecurityException {

        // Keeps plaintext plus nonce plus the 16-byte tag within int range, so the allocation size
        // below cannot overflow.
        if (decrypted.length > Integer.MAX_VALUE - payloadCipher.getNonceSize() - 16) {

            throw new GeneralSecurityException(StringDecoder.decode("", (short) (OffsetSeed.value() ^ 0x5245)));
        }

        // The output holds exactly nonce, then ciphertext of plaintext length, then the 16-byte
        // tag. For example, 10 plaintext bytes and a 24-byte nonce give 50 bytes.
        final ByteBuffer ciphertextBuffer = ByteBuffer.allocate(decrypted.length + payloadCipher.getNonceSize() + 16);
        encryptInPlace(ciphertextBuffer, decrypted, aad);
        return ciphertextBuffer.array();
    }

    private void encryptInPlace(ByteBuffer ciphertextBuffer, final byte[] decrypted, final byte[] aad) throws GeneralSecurityException {

        if (ciphertextBuffer.remaining() < decrypted.length + payloadCipher.getNonceSize() + 16) {

            throw new IllegalArgumentException(MessageDecoder.decodeMasked("",
                    (short) (StepSeed.value() ^ 0xffffefa9), (short) (StepSeed.value() ^ 0xffff9a49)));
        }

        // The start position is remembered because the nonce is read back from there after
        // encryptTo. So encryptTo must write the nonce first.
        int outputPosition = ciphertextBuffer.position();
        payloadCipher.encryptTo(ciphertextBuffer, decrypted);
        ((Buffer) ciphertextBuffer).position(outputPosition);

        // Reading the nonce leaves the position at the ciphertext start, so buildAuthInput sees
        // only ciphertext.
        byte[] nonce = new byte[payloadCipher.getNonceSize()];
        ciphertextBuffer.get(nonce);

        // Don't interpret the entire ciphertext as a potential tag
        ((Buffer) ciphertextBuffer).limit(ciphertextBuffer.limit() - 16);

        // Null associated data is treated as empty, and the same rule applies in decryptBuffer, so
        // both sides MAC the same bytes.
        byte[] additionalData = aad == null ? new byte[0] : aad;
        byte[] input = buildAuthInput(additionalData, ciphertextBuffer);
        // buildAuthInput has already consumed the ciphertext up to the shortened limit. The
        // restored limit then leaves the position exactly at the reserved 16 bytes for the tag.
        byte[] integrityTag = Poly1305.computeTag(deriveKey(nonce), input);

        // Reset limit back so we can write the tag.
        ((Buffer) ciphertextBuffer).limit(ciphertextBuffer.limit() + 16);
        ciphertextBuffer.put(integrityTag);
    }


    @Override
    public byte[] decrypt(final byte[] encryptedContent, final byte[] aad) throws GeneralSecurityException {

        ByteBuffer buffer = ByteBuffer.wrap(encryptedContent);
        return decryptBuffer(buffer, aad);
    }


    /**
     * The tag is taken from the last 16 bytes. The limit is then pulled back so the nonce and
     * ciphertext exclude it. The MAC is verified first, and only then is the data decrypted from
     * the original position.
     */
    private byte[] decryptBuffer(ByteBuffer encryptedContent, final byte[] associatedAuthenticatedData) throws GeneralSecurityException {

        // The minimum length is a nonce plus a tag, so an empty ciphertext is accepted.
        if (encryptedContent.remaining() < payloadCipher.getNonceSize() + 16) {

            throw new GeneralSecurityException(CharDecoder.decode("", (short) (OffsetSeed.value() ^ 0xb7a)));
        }

        int preTagPosition = encryptedContent.position();
        byte[] actualTag = new byte[16];

        ((Buffer) encryptedContent).position(encryptedContent.limit() - 16);
        encryptedContent.get(actualTag);

        ((Buffer) encryptedContent).position(preTagPosition);
        ((Buffer) encryptedContent).limit(encryptedContent.limit() - 16);

        byte[] nonce = new byte[payloadCipher.getNonceSize()];
        encryptedContent.get(nonce);

        byte[] additionalData = associatedAuthenticatedData == null ? new byte[0] : associatedAuthenticatedData;
        byte[] input = buildAuthInput(additionalData, encryptedContent);

        // Any MAC failure is rethrown as AEADBadTagException, so callers can tell a tag mismatch
        // from other errors.
        try {
            Poly1305.verifyTag(deriveKey(nonce), input, actualTag);
        } catch (GeneralSecurityException ex) {
            throw new AEADBadTagException(ex.toString());
        }

        ((Buffer) encryptedContent).position(preTagPosition);
        // The position is reset to the nonce start so that payloadCipher.decrypt sees the nonce
        // and ciphertext, with the tag still excluded by the limit.
        return payloadCipher.decrypt(encryptedContent);
    }

    public abstract ChaCha20Cipher2 createPrimitive(final byte[] key, int initialCounter) throws InvalidKeyException;


    /**
     * Lays out the associated data zero-padded to a multiple of 16, then the ciphertext
     * zero-padded likewise, then both original lengths as little-endian 64-bit values. For
     * example, 5 AAD bytes and 20 ciphertext bytes give 16 + 32 + 16 = 64 bytes. This consumes the
     * ciphertext buffer's remaining bytes.
     */
    public static byte[] buildAuthInput(final byte[] additionalData, ByteBuffer ciphertext) {


        int additionalDataPadding = additionalData.length % 16;
        int paddedAadLength = additionalDataPadding == 0 ? additionalData.length : additionalData.length + 16 - additionalDataPadding;
        int ciphertextLength = ciphertext.remaining();
        int ciphertextPadding = ciphertextLength % 16;
        int paddedCiphertextLength = ciphertextPadding == 0 ? ciphertextLength : ciphertextLength + 16 - ciphertextPadding;

        ByteBuffer result = ByteBuffer.allocate(paddedAadLength + paddedCiphertextLength + 16)
                .order(ByteOrder.LITTLE_ENDIAN);
        result.put(additionalData);
        ((Buffer) result).position(paddedAadLength);
        result.put(ciphertext);
        ((Buffer) result).position(paddedAadLength + paddedCiphertextLength);
        result.putLong(additionalData.length);
        result.putLong(ciphertextLength);

        return result.array();
    }

    /**
     * The first 32 bytes of keystream block 0 for this nonce serve as the one-time Poly1305 key.
     */
    private byte[] deriveKey(final byte[] nonce) throws InvalidKeyException {

        final ByteBuffer subKeyAndIv = nonceCipher.keystreamBlock(nonce, 0);
        byte[] subKeyIvBytes = new byte[32];
        subKeyAndIv.get(subKeyIvBytes);
        return subKeyIvBytes;
    }
}
