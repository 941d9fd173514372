package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

/**
 * The streaming AEAD of a keyset: encrypts with the primary key's primitive; decrypts with the first primitive of
 * the keyset (keys without prefix) that accepts the ciphertext's header and first segment.
 */
public final class StreamDecryptorWrapper implements StreamDecryptor {
    public final KeysetManager3<StreamDecryptor> primitives;

    public StreamDecryptorWrapper(KeysetManager3<StreamDecryptor> primitives) {
        this.primitives = primitives;
    }

    @Override
    public InputStream wrapInputStream(InputStream ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return Channels.newInputStream(wrapReadChannel(Channels.newChannel(ciphertextSource), associatedData));
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream ciphertextDestination, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return primitives.getPrimary().getPrimitive().wrapOutputStream(ciphertextDestination, associatedData);
    }

    @Override
    public ReadableByteChannel wrapReadChannel(ReadableByteChannel ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new StreamingDecryptingChannel(primitives, ciphertextSource, associatedData);
    }

    @Override
    public WritableByteChannel wrapWriteChannel(WritableByteChannel ciphertextDestination, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return primitives.getPrimary().getPrimitive().wrapWriteChannel(ciphertextDestination, associatedData);
    }

    @Override
    public SeekableByteChannel newSeekableDecryptingChannel(SeekableByteChannel ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        long start = ciphertextSource.position();
        for (KeyEntry2<StreamDecryptor> entry : primitives.getAll()) {
            try {
                ciphertextSource.position(start);
                SeekableByteChannel channel =
                        entry.getPrimitive().newSeekableDecryptingChannel(ciphertextSource, associatedData);
                // The header and the first segment are checked on the first read.
                channel.read(ByteBuffer.allocate(1));
                channel.position(0);
                return channel;
            } catch (GeneralSecurityException | IOException e) {
                // Try the next key.
            }
        }
        throw new GeneralSecurityException("");
    }
}
