package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

/**
 * Encrypts what is written to it segment by segment with the segment encrypter of a {@link StreamingAeadParams}
 * and writes the header and the ciphertext segments to another channel; closing it encrypts the last segment.
 */
public class StreamingEncryptChannel implements WritableByteChannel {
    public final WritableByteChannel ciphertextChannel;
    public final BufferCipher encrypter;
    /** Plaintext that is not encrypted yet. */
    public final ByteBuffer plaintextBuffer;
    /** Ciphertext that is not written yet. */
    public final ByteBuffer ciphertextBuffer;
    public final int plaintextSegmentSize;
    public boolean open = true;

    public StreamingEncryptChannel(StreamingAeadParams params, WritableByteChannel ciphertextChannel,
            byte[] associatedData) throws GeneralSecurityException, IOException {
        this.ciphertextChannel = ciphertextChannel;
        this.encrypter = params.newEncrypter(associatedData);
        this.plaintextSegmentSize = params.getPlaintextSegmentSize();
        this.plaintextBuffer = ByteBuffer.allocate(this.plaintextSegmentSize);
        this.plaintextBuffer.limit(this.plaintextSegmentSize - params.getCiphertextOffset());
        this.ciphertextBuffer = ByteBuffer.allocate(params.getCiphertextSegmentSize());
        this.ciphertextBuffer.put(this.encrypter.getOutputBuffer());
        this.ciphertextBuffer.flip();
        ciphertextChannel.write(this.ciphertextBuffer);
    }

    @Override
    public synchronized int write(ByteBuffer plaintext) throws IOException {
        if (!this.open) {
            throw new ClosedChannelException();
        }
        if (this.ciphertextBuffer.remaining() > 0) {
            this.ciphertextChannel.write(this.ciphertextBuffer);
        }
        int startPosition = plaintext.position();
        while (plaintext.remaining() > this.plaintextBuffer.remaining()) {
            if (this.ciphertextBuffer.remaining() > 0) {
                return plaintext.position() - startPosition;
            }
            int sliceSize = this.plaintextBuffer.remaining();
            ByteBuffer slice = plaintext.slice();
            slice.limit(sliceSize);
            plaintext.position(plaintext.position() + sliceSize);
            try {
                this.plaintextBuffer.flip();
                this.ciphertextBuffer.clear();
                if (slice.remaining() != 0) {
                    this.encrypter.encrypt(this.plaintextBuffer, slice, false, this.ciphertextBuffer);
                } else {
                    this.encrypter.decrypt(this.plaintextBuffer, false, this.ciphertextBuffer);
                }
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            this.ciphertextBuffer.flip();
            this.ciphertextChannel.write(this.ciphertextBuffer);
            this.plaintextBuffer.clear();
            this.plaintextBuffer.limit(this.plaintextSegmentSize);
        }
        this.plaintextBuffer.put(plaintext);
        return plaintext.position() - startPosition;
    }

    @Override
    public synchronized void close() throws IOException {
        if (!this.open) {
            return;
        }
        writeAll();
        try {
            this.ciphertextBuffer.clear();
            this.plaintextBuffer.flip();
            this.encrypter.decrypt(this.plaintextBuffer, true, this.ciphertextBuffer);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        this.ciphertextBuffer.flip();
        writeAll();
        this.ciphertextChannel.close();
        this.open = false;
    }

    private void writeAll() throws IOException {
        while (this.ciphertextBuffer.remaining() > 0) {
            if (this.ciphertextChannel.write(this.ciphertextBuffer) <= 0) {
                throw new IOException();
            }
        }
    }

    @Override
    public boolean isOpen() {
        return this.open;
    }
}
