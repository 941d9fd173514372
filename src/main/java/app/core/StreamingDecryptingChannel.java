package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.security.GeneralSecurityException;
import java.util.List;

/**
 * A ReadableByteChannel that decrypts the ciphertext which it reads from
 * another ReadableByteChannel.
 */
public final class StreamingDecryptingChannel implements ReadableByteChannel {
  public KeysetManager3<StreamDecryptor> primitiveSet;
  public RewindableChannel ciphertextBuffer;
  public boolean started = false;
  public ReadableByteChannel currentChannel = null;
  public byte[] associatedData;

  public StreamingDecryptingChannel(
      KeysetManager3<StreamDecryptor> primitives,
      ReadableByteChannel ciphertextChannel,
      final byte[] associatedData) {
    this.primitiveSet = primitives;
    this.ciphertextBuffer = new RewindableChannel(ciphertextChannel);
    this.associatedData = associatedData.clone();
  }

  @Override
  public synchronized int read(ByteBuffer dst) throws IOException {
    if (dst.remaining() == 0) {
      return 0;
    }
    if (currentChannel != null) {
      // The first primitive in the keyset that could decrypt the ciphertext
      // is the one producing stream.
      return currentChannel.read(dst);
    }
    if (started) {
      short key = (short) (KeySource.key() ^ 0xfffffbab);
      int[] chars = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int length = 0;
      while (iterator.hasNextCodePoint()) {
        int codePoint = iterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int offset = codec.offsetOf(codePoint);
        short[] shifts = ShiftTable.VALUES;
        chars[length] = codec.toChar(offset - (shifts[length % shifts.length] ^ key + length));
        length++;
      }
      throw new IOException(new String(chars, 0, length));
    }
    started = true;
    List<KeyEntry2<StreamDecryptor>> entries;
    try {
      entries = primitiveSet.getAll();
    } catch (GeneralSecurityException e) {
      throw new IOException(Utils2.decode("", (short) (SeedState.getSeed() ^ 0xffffb3ea)), e);
    }
    // iterate over all entries
    for (KeyEntry2<StreamDecryptor> entry : entries) {
      try {
        ReadableByteChannel rch = entry.getPrimitive().wrapReadChannel(ciphertextBuffer,
          associatedData);
        int read = rch.read(dst);
        // a) read > 0: bytes were read; this primitive serves the rest of the stream
        // b) read == 0: No bytes were read, but the primitive did not throw an exception
        //      either; rewind so that the next call tries again.
        if (read > 0) {
          this.currentChannel = rch;
          ciphertextBuffer.stopRecording();
        } else if (read == 0) {
          ciphertextBuffer.rewind();
          started = false;
        }
        return read;
      } catch (IOException | GeneralSecurityException ex) {
        // The primitive could not decrypt. Try the next one.
        ciphertextBuffer.rewind();
      }
    }
    throw new IOException(TextTools.decodeWithKeys("",
        (short) (KeyProviderB.keyValue() ^ 0xffff8e96), (short) (KeyProviderB.keyValue() ^ 0xffffd6b3)));
  }

  @Override
  public synchronized void close() throws IOException {
    ciphertextBuffer.close();
  }

  @Override
  public synchronized boolean isOpen() {
    return ciphertextBuffer.isOpen();
  }
}
