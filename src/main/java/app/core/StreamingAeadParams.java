package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

/**
 * The layout of a segmented streaming AEAD ciphertext: a header, then segments of a fixed ciphertext size
 * (the first one shortened by the header and an offset), each with its own tag; and the makers of the
 * segment encrypter and decrypter. Subclasses give each value under one of the names below; the other name
 * of the same value reads it from there.
 */
public abstract class StreamingAeadParams implements StreamDecryptor {

    public BufferCipher newEncrypter(byte[] associatedData) throws GeneralSecurityException {
        return newEncryptingChannel(associatedData);
    }

    public BufferCipher newEncryptingChannel(byte[] associatedData) throws GeneralSecurityException {
        return newEncrypter(associatedData);
    }

    public StreamCipher newDecrypter() throws GeneralSecurityException {
        return newDecryptingChannel();
    }

    public StreamCipher newDecryptingChannel() throws GeneralSecurityException {
        return newDecrypter();
    }

    public StreamCipher createDecrypter() throws GeneralSecurityException {
        return newDecrypter();
    }

    public abstract int getPlaintextSegmentSize();

    public int getPlaintextSize() {
        return getPlaintextSegmentSize();
    }

    public abstract int getCiphertextSegmentSize();

    public int getSegmentSize() {
        return getCiphertextSegmentSize();
    }

    /** The length of the header that goes before the first segment. */
    public abstract int getHeaderLength();

    public int getHeaderSize() {
        return getHeaderLength();
    }

    /** Where the first segment starts: the header plus the offset before it. */
    public int getCiphertextOffset() {
        return getCiphertextHeaderSize();
    }

    public int getCiphertextHeaderSize() {
        return getCiphertextOffset();
    }

    public int getFirstSegmentOffset() {
        return getCiphertextOffset() - getHeaderLength();
    }

    public int getTagSize() {
        return getTagLength();
    }

    public int getTagLength() {
        return getTagSize();
    }

    // The streams and channels of this streaming AEAD: segments are encrypted and decrypted by the makers above.

    @Override
    public WritableByteChannel wrapWriteChannel(WritableByteChannel ciphertextDestination, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new StreamingEncryptChannel(this, ciphertextDestination, associatedData);
    }

    @Override
    public ReadableByteChannel wrapReadChannel(ReadableByteChannel ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new StreamingDecryptingChannel2(this, ciphertextSource, associatedData);
    }

    @Override
    public SeekableByteChannel newSeekableDecryptingChannel(SeekableByteChannel ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new StreamingDecryptChannel(this, ciphertextSource, associatedData);
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream ciphertextDestination, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return Channels.newOutputStream(wrapWriteChannel(Channels.newChannel(ciphertextDestination), associatedData));
    }

    @Override
    public InputStream wrapInputStream(InputStream ciphertextSource, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return Channels.newInputStream(wrapReadChannel(Channels.newChannel(ciphertextSource), associatedData));
    }
}
