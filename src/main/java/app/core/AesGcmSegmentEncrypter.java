/*
 * Builds a per-stream header (a length byte, a fresh salt and a nonce prefix) and derives two keys
 * from that salt and the associated data. Each segment call builds a nonce from the prefix, the
 * running segment counter and the last-segment flag, and runs the cipher into the tag buffer. It
 * then appends a truncated MAC over the nonce and the bytes just written. Calls share the counter,
 * so segments must go in stream order; the methods are synchronized on it.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An AesGcmSegmentEncrypter can encrypt individual segments of a stream. It uses AES_CTR to
 * generate the keystream and a separate MAC to authenticate the ciphertext.
 */
public class AesGcmSegmentEncrypter implements BufferCipher {
    public final SegmentedAeadStream params;
    public final SecretKeySpec macKey;
    public final SecretKeySpec encryptKey;
    public final Mac mac;
    /**
     * Flipped once in the constructor, so its readable bytes are exactly the header.
     */
    public ByteBuffer header;
    public final byte[] noncePrefix;
    /**
     * Feeds each segment's nonce and is bumped after each cipher init, so the first segment uses
     * 0, the next 1, and so on.
     */
    public int segmentNumber = 0;
    public final Cipher cipher;

    public AesGcmSegmentEncrypter(SegmentedAeadStream aeadStream, byte[] aad)
            throws GeneralSecurityException {
        this.params = aeadStream;
        this.cipher = SegmentedAeadStream.getCipher();
        this.mac = aeadStream.getMac();
        segmentNumber = 0;
        byte[] salt = aeadStream.generateSalt();
        noncePrefix = aeadStream.generateNoncePrefix();
        header = ByteBuffer.allocate(aeadStream.getHeaderLength());
        // Header layout: one length byte, then the salt, then the nonce prefix.
        header.put((byte) aeadStream.getHeaderLength());
        header.put(salt);
        header.put(noncePrefix);
        ((Buffer) header).flip();

        // Derive the encryption and MAC keys from the salt and associated data
        byte[] ikm = aeadStream.getDerivedKeys(salt, aad);
        // Both keys come from the same derived material.
        encryptKey = aeadStream.getSegmentKey(ikm);
        macKey = aeadStream.getDataKey(ikm);
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        // A read-only view gets its own position, so callers can read the header without moving
        // this buffer.
        return header.asReadOnlyBuffer();
    }

    @Override
    public synchronized void decrypt(ByteBuffer data, boolean isLast, ByteBuffer tag)
            throws GeneralSecurityException {
        // Marks where this call's output begins so that only those bytes are MACed.
        int currentPosition = tag.position();
        byte[] nonce = params.segmentNonce(noncePrefix, segmentNumber, isLast);
        cipher.init(Cipher.ENCRYPT_MODE, encryptKey, new IvParameterSpec(nonce));
        segmentNumber++;
        cipher.doFinal(data, tag);
        // Flipping a duplicate sets its limit to the bytes written so far, and resetting its
        // position makes it span only this call's output; e.g. start at 10 and write 32 bytes
        // gives the range 10 to 42.
        ByteBuffer generatedMac = tag.duplicate();
        ((Buffer) generatedMac).flip();
        ((Buffer) generatedMac).position(currentPosition);
        mac.init(macKey);
        mac.update(nonce);
        mac.update(generatedMac);
        byte[] rawTag = mac.doFinal();
        // Only the first tag-size bytes of the MAC are appended, so the tag buffer needs that much
        // room.
        tag.put(rawTag, 0, params.getTagSize());
    }

    @Override
    public synchronized void encrypt(ByteBuffer ciphertext, ByteBuffer data, boolean isLast, ByteBuffer tag)
            throws GeneralSecurityException {
        int currentPosition = tag.position();
        byte[] nonce = params.segmentNonce(noncePrefix, segmentNumber, isLast);
        cipher.init(Cipher.ENCRYPT_MODE, encryptKey, new IvParameterSpec(nonce));
        segmentNumber++;
        // Both buffers go through one cipher pass under the same nonce, and their output lands
        // back to back in the tag buffer.
        cipher.update(ciphertext, tag);
        cipher.doFinal(data, tag);
        ByteBuffer generatedMac = tag.duplicate();
        ((Buffer) generatedMac).flip();
        ((Buffer) generatedMac).position(currentPosition);
        mac.init(macKey);
        mac.update(nonce);
        mac.update(generatedMac);
        byte[] rawTag = mac.doFinal();
        tag.put(rawTag, 0, params.getTagSize());
    }

    @Override
    public synchronized int getTagSize() {
        return segmentNumber;
    }
}
