/*
 * Cipher contract: init takes a buffer and message bytes, and processBlock takes an input buffer,
 * a size, a flag and an output buffer. Either method may throw GeneralSecurityException.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public interface StreamCipher {
    void processBlock(ByteBuffer input, int inputSize, boolean locked, ByteBuffer output) throws GeneralSecurityException;

    void init(ByteBuffer buffer, byte[] byteMessage) throws GeneralSecurityException;
}
