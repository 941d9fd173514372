package app.core;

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
}
