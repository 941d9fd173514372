package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Encrypts a stream segment by segment: the header that goes before the first segment, one segment from
 * one buffer or from two joined buffers, and the number of segments encrypted so far.
 */
public interface BufferCipher {

    ByteBuffer getOutputBuffer();

    void decrypt(ByteBuffer plaintext, boolean isLastSegment, ByteBuffer ciphertext) throws GeneralSecurityException;

    void encrypt(ByteBuffer first, ByteBuffer second, boolean isLastSegment, ByteBuffer ciphertext)
            throws GeneralSecurityException;

    int getTagSize();
}
