package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence of bytes with a lazily computed, cached hash code.
 */
public abstract class ByteString implements Iterable<Byte>, Serializable {

  /**
   * Initial buffer size used by {@link #newOutput()}.
   */
  public static final int CONCATENATE_BY_COPY_SIZE = 128;
  public static final int MIN_READ_FROM_CHUNK_SIZE = 0x100; // 256b
  public static final int MAX_READ_FROM_CHUNK_SIZE = 0x2000; // 8k

  /**
   * Empty {@code ByteString}.
   */
  public static final ByteString EMPTY = new ByteArrayByteString(ByteUtil.EMPTY_BYTES);

  /**
   * Copier used by {@link #copyFrom(byte[], int, int)}; which one is chosen depends on
   * whether a certain class can be loaded.
   */
  public static final Copier IMPLEMENTATION;

  /**
   * Lazily computed hash code; 0 means not computed yet.
   */
  public int hash = 0;

  static {
    boolean hasUnsafe;
    String className;
    {
      short key = (short) (KeySource.key() ^ 0xffffe56a);
      int[] data = new int["".length()];
      CodePointIterator it = new CodePointIterator("");
      int i = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharCodec codec = CharCodec.forPoint(codePoint);
        data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + key + i));
        ++i;
      }
      className = new String(data, 0, i);
    }
    try {
      Class<?> unused = Class.forName(className);
      hasUnsafe = true;
    } catch (ClassNotFoundException e) {
      hasUnsafe = false;
    }

    if (hasUnsafe) {
      IMPLEMENTATION = new ByteCopier(null);
    } else {
      IMPLEMENTATION = new SafeByteArrayCopier(null);
    }
  }

  /**
   * Gets the byte at the given index.
   *
   * @param index index of the byte
   * @return the value
   */
  public abstract byte byteAt(int index);

  /**
   * Gets an iterator over the bytes of this {@link ByteString}.
   */
  @Override
  public final ByteIterator2 iterator() {
    return new ByteBufferIterator(this);
  }

  /**
   * Gets the number of bytes.
   *
   * @return size of the byte array
   */
  public abstract int size2();

  public int size() {
    return size2();
  }

  /**
   * Return whether this is zero-length.
   *
   * @return true if this is zero-length.
   */
  public final boolean isEmpty() {
    return size2() == 0;
  }

  /**
   * Returns a substring of this {@code ByteString}.
   *
   * @param beginIndex start at this index, inclusive
   * @param endIndex stop before this index, exclusive
   * @return substring
   */
  public abstract ByteString substring(int beginIndex, int endIndex);

  /**
   * Returns new {@code ByteString} containing all of the values starting from the specified
   * {@code beginIndex} (inclusive) to the end of this {@code ByteString}.
   *
   * @param beginIndex start at this index
   * @return substring
   */
  public final ByteString substring(int beginIndex) {
    return substring(beginIndex, size2());
  }

  /**
   * Tests if this bytestring starts with the specified prefix.
   *
   * @param prefix the prefix.
   * @return {@code true} if the byte sequence represented by the argument is
   *     a prefix of the byte sequence represented by this string;
   *     {@code false} otherwise.
   */
  public final boolean startsWith(ByteString prefix) {
    return size2() >= prefix.size2() && substring(0, prefix.size2()).equals(prefix);
  }

  /**
   * Tests if this bytestring ends with the specified suffix.
   *
   * @param suffix the suffix.
   * @return {@code true} if the byte sequence represented by the argument is
   *     a suffix of the byte sequence represented by this bytestring;
   *     {@code false} otherwise.
   */
  public final boolean endsWith(ByteString suffix) {
    return size2() >= suffix.size2() && substring(size2() - suffix.size2()).equals(suffix);
  }

  /**
   * Copies the given bytes into a {@code ByteString}.
   *
   * @param bytes source array
   * @param offset offset into source array
   * @param size number of bytes to copy
   * @return new {@code ByteString}
   */
  public static ByteString copyFrom(byte[] bytes, int offset, int size) {
    return new ByteArrayByteString(IMPLEMENTATION.copyBytes(bytes, offset, size));
  }

  /**
   * Copies the given bytes into a {@code ByteString}.
   *
   * @param bytes source array
   * @return new {@code ByteString}
   */
  public static ByteString copyFrom(byte[] bytes) {
    return copyFrom(bytes, 0, bytes.length);
  }

  /**
   * Wraps the given bytes into a {@code ByteString} without copying.
   *
   * @param bytes source array
   * @return new {@code ByteString}
   */
  public static ByteString wrap(byte[] bytes) {
    return new ByteArrayByteString(bytes);
  }

  /**
   * Wraps a range of the given bytes into a {@code ByteString}.
   *
   * @param bytes source array
   * @param offset the offset in the byte array
   * @param length the amount of bytes to wrap
   * @return new {@code ByteString}
   */
  public static ByteString wrapSlice(byte[] bytes, int offset, int length) {
    return new BoundedByteString(bytes, offset, length);
  }

  /**
   * Copies the next {@code size} bytes from a {@code ByteBuffer} into a
   * {@code ByteString}.
   *
   * @param bytes source buffer
   * @param size number of bytes to copy
   * @return new {@code ByteString}
   */
  public static ByteString copyFrom(ByteBuffer bytes, int size) {
    byte[] copy = new byte[size];
    bytes.get(copy);
    return new ByteArrayByteString(copy);
  }

  /**
   * Copies the remaining bytes of a buffer into a {@code ByteString}.
   *
   * @param bytes source buffer
   * @return new {@code ByteString}
   */
  public static ByteString copyFrom(ByteBuffer bytes) {
    return copyFrom(bytes, bytes.remaining());
  }

  /**
   * Encodes {@code text} into a sequence of bytes using the named charset and returns the result as
   * a {@code ByteString}.
   *
   * @param text source string
   * @param charsetName encoding to use
   * @return new {@code ByteString}
   * @throws UnsupportedEncodingException if charset is unknown
   */
  public static ByteString copyFrom(String text, String charsetName)
      throws UnsupportedEncodingException {
    return new ByteArrayByteString(text.getBytes(charsetName));
  }

  /**
   * Encodes {@code text} into a sequence of bytes using the given charset and returns the result as
   * a {@code ByteString}.
   *
   * @param text source string
   * @param charset encode using this charset
   * @return new {@code ByteString}
   */
  public static ByteString copyFrom(String text, Charset charset) {
    return new ByteArrayByteString(text.getBytes(charset));
  }

  /**
   * Encodes {@code text} into a sequence of UTF-8 bytes and returns the result as a
   * {@code ByteString}.
   *
   * @param text source string
   * @return new {@code ByteString}
   */
  public static ByteString copyFromUtf8(String text) {
    return new ByteArrayByteString(text.getBytes(ByteUtil.UTF_8));
  }

  // =================================================================
  // Input Stream

  /**
   * Reads the whole remaining content of the provided {@link InputStream}.
   *
   * <p>This method will not close the stream.
   *
   * @param streamToDrain The source input stream to read from
   * @return The read {@code ByteString}.  Empty when no bytes could be read from the stream.
   * @throws IOException if reading from the stream fails
   */
  public static ByteString readFrom(InputStream streamToDrain) throws IOException {
    return readFrom(streamToDrain, MIN_READ_FROM_CHUNK_SIZE, MAX_READ_FROM_CHUNK_SIZE);
  }

  /**
   * Reads the whole remaining content of the provided {@link InputStream}, reading {@code
   * chunkSize} bytes at a time.
   *
   * <p>This method will not close the stream.
   *
   * @param streamToDrain The source input stream to read from
   * @param chunkSize The number of bytes to read at a time into a fixed size buffer.
   * @return The read {@code ByteString}.  Empty when no bytes could be read from the stream.
   * @throws IOException if reading from the stream fails
   */
  public static ByteString readFrom(InputStream streamToDrain, int chunkSize) throws IOException {
    return readFrom(streamToDrain, chunkSize, chunkSize);
  }

  /**
   * Reads the whole remaining content of the provided {@code InputStream} in chunks whose size
   * starts at {@code minChunkSize} and doubles up to {@code maxChunkSize}.
   *
   * <p>This method will not close the stream.
   *
   * @param streamToDrain The source {@code InputStream} to read from
   * @param minChunkSize The size of the first chunk.
   * @param maxChunkSize The largest chunk size.
   * @return The read {@code ByteString}.  Empty when no bytes can be read from the stream.
   * @throws IOException if reading from the stream fails
   */
  public static ByteString readFrom(
      InputStream streamToDrain, int minChunkSize, int maxChunkSize) throws IOException {
    Collection<ByteString> results = new ArrayList<ByteString>();

    // copy the inbound bytes into a list of chunks; the chunk size grows exponentially
    ByteString chunk;
    int nextChunkSize = minChunkSize;
    while ((chunk = readChunk(streamToDrain, nextChunkSize)) != null) {
      results.add(chunk);
      nextChunkSize = Math.min(nextChunkSize * 2, maxChunkSize);
    }

    return concatAll(results);
  }

  /**
   * Reads until a chunk of the given size is filled, or EOF is reached.
   *
   * @return A chunk of the desired size, or else a chunk as large as was available when end of
   * stream was reached. Returns null if the given stream had no more data in it.
   */
  public static ByteString readChunk(InputStream in, final int chunkSize) throws IOException {
    final byte[] buf = new byte[chunkSize];
    int bytesRead = 0;
    while (bytesRead < chunkSize) {
      final int count = in.read(buf, bytesRead, chunkSize - bytesRead);
      if (count == -1) {
        break;
      }
      bytesRead += count;
    }

    if (bytesRead == 0) {
      return null;
    } else {
      return copyFrom(buf, 0, bytesRead);
    }
  }

  // =================================================================
  // Multiple ByteString/Byte Concatenation

  /**
   * Concatenates this {@code ByteString} with another.
   *
   * @param other string to concatenate
   * @return a {@code ByteString} instance representing the concatenation
   * @throws IllegalArgumentException if the combined size would overflow an int
   */
  public final ByteString concat(ByteString other) {
    if (Integer.MAX_VALUE - size2() >= other.size2()) {
      return ByteRope.concat(this, other);
    }
    short key = (short) (KeyProviderI.getKey() ^ 0xffff8fdf);
    int[] data = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int i = 0;
    while (it.hasNext()) {
      int codePoint = it.next();
      CharCodec codec = CharCodec.forPoint(codePoint);
      data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + key + key + i));
      i++;
    }
    throw new IllegalArgumentException(new String(data, 0, i) +
        size2() + TextDecoder.decode("", (short) (KeySource.key() ^ 0xffff8fd1)) + other.size2());
  }

  /**
   * Concatenates all byte strings in the iterable and returns the result.
   *
   * @param byteStrings strings to be concatenated
   * @return new {@code ByteString}
   */
  public static ByteString concatAll(Iterable<ByteString> byteStrings) {
    // Determine the size of the iterable()
    final int size;
    if (byteStrings instanceof Collection<?>) {
      size = ((Collection<?>) byteStrings).size();
    } else {
      int count = 0;
      for (Object obj: byteStrings) {
        count++;
      }
      size = count;
    }

    if (size == 0) {
      return EMPTY;
    }

    return balancedConcat(byteStrings.iterator(), size);
  }

  // Used recursively to build a balanced concat tree for pieces to concatenate.
  public static ByteString balancedConcat(Iterator<ByteString> iterator, int length) {
    final ByteString result;
    if (length == 1) {
      result = iterator.next();
    } else {
      int halfLength = length >>> 1;
      ByteString left = balancedConcat(iterator, halfLength);
      ByteString right = balancedConcat(iterator, length - halfLength);
      result = left.concat(right);
    }
    return result;
  }

  /**
   * Copies all bytes to a {@code byte[]}, starting at the given offset in the target.
   *
   * @param buffer the target buffer to copy into
   * @param offset the offset in the target buffer
   */
  public void copyTo(byte[] buffer, int offset) {
    copyTo(buffer, 0, offset, size2());
  }

  /**
   * Copies bytes from the given offset into the specified array as many as the specified number of
   * bytes.
   *
   * @param buffer the target buffer to copy into
   * @param sourceOffset the offset in the source ByteString to start to copy
   * @param targetOffset the offset in the target buffer
   * @param numberToCopy number of bytes to copy
   * @throws IndexOutOfBoundsException if a range is out of bounds
   */
  public final void copyTo(byte[] buffer, int sourceOffset, int targetOffset, int numberToCopy) {
    checkRange(sourceOffset, sourceOffset + numberToCopy, size2());
    checkRange(targetOffset, targetOffset + numberToCopy, buffer.length);
    if (numberToCopy > 0) {
      copyToInternal(buffer, sourceOffset, targetOffset, numberToCopy);
    }
  }

  /**
   * Internal implementation of {@link #copyTo(byte[],int,int,int) }.
   * It assumes that all error checking has already been performed.
   */
  public abstract void copyToInternal(
      byte[] target, int sourceOffset, int targetOffset, int numberToCopy);

  /**
   * Copies all bytes into the given buffer.
   */
  public abstract void copyTo(ByteBuffer target);

  /**
   * Copies the bytes into a new {@code byte[]}.
   *
   * @return the bytes, or the shared empty array when this is empty
   */
  public final byte[] toByteArray() {
    int size = size2();
    if (size == 0) {
      return ByteUtil.EMPTY_BYTES;
    }
    byte[] result = new byte[size];
    copyToInternal(result, 0, 0, size);
    return result;
  }

  /**
   * Writes the entire byte string to a {@link ByteOutput}.
   *
   * @param output the output target to receive the bytes
   * @throws IOException if an I/O error occurs in writing the bytes to the provided output
   */
  public abstract void writeTo(ByteOutput output) throws IOException;

  /**
   * Returns a {@link ByteBuffer} view of the data.
   */
  public abstract ByteBuffer asReadOnlyByteBuffer();

  /**
   * Returns a list of {@link ByteBuffer} views of the data.
   */
  public abstract List<ByteBuffer> asReadOnlyByteBufferList();

  /**
   * Writes to {@code out} the bytes at positions {@code offset} through
   * {@code offset + length - 1}.
   *
   * @param out the output stream to receive the data.
   * @param offset the location of the first byte for output.
   * @param length the number of bytes to output.
   * @throws IndexOutOfBoundsException if {@code offset} and {@code length} do not specify a
   *         valid range of bytes.
   * @throws IOException if the underlying write operation to {@code out} throws an IOException.
   */
  public final void writeTo(OutputStream out, int offset, int length) throws IOException {
    checkRange(offset, offset + length, size2());
    if (length > 0) {
      writeToInternal(out, offset, length);
    }
  }

  /**
   * Internal version of {@link #writeTo(OutputStream,int,int)} that assumes no error checking.
   */
  public abstract void writeToInternal(OutputStream out, int offset, int length) throws IOException;

  /**
   * Constructs a string from the bytes using the UTF-8 charset.
   */
  public final String toStringUtf8() {
    return toString2(ByteUtil.UTF_8);
  }

  /**
   * Constructs a string from the bytes using the named charset.
   *
   * @param charsetName identifies a registered charset
   * @return constructed text as a String
   * @throws UnsupportedEncodingException if charset not understood
   */
  public final String toString3(String charsetName) throws UnsupportedEncodingException {
    try {
      return toString2(Charset.forName(charsetName));
    } catch (UnsupportedCharsetException e) {
      UnsupportedEncodingException exception = new UnsupportedEncodingException(charsetName);
      exception.initCause(e);
      throw exception;
    }
  }

  /**
   * Constructs a string from the bytes using the given charset.
   *
   * @param charset decode using this charset
   * @return constructed text as a String
   */
  public final String toString2(Charset charset) {
    return size2() == 0 ? "" : decodeString(charset);
  }

  /**
   * Decodes the bytes with the given charset; called only when this is not empty.
   */
  public abstract String decodeString(Charset charset);

  public abstract boolean isValidUtf8();

  public abstract boolean isBalanced();

  public abstract int getTreeDepth();

  public abstract int partialIsValidUtf8(int state, int offset, int size);

  /**
   * Computes the hash of the given range, starting from {@code h}.
   */
  public abstract int partialHash(int h, int offset, int length);

  @Override
  public abstract boolean equals(Object o);

  /**
   * Returns the cached hash code, computing it on first use; never returns 0.
   */
  @Override
  public final int hashCode() {
    int h = hash;

    if (h == 0) {
      int size = size2();
      h = partialHash(size, 0, size);
      if (h == 0) {
        h = 1;
      }
      hash = h;
    }
    return h;
  }

  // =================================================================
  // Input stream

  /**
   * Creates an {@link InputStream} to read the data from this {@link ByteString}.
   */
  public abstract InputStream newInput();

  /**
   * Creates a {@link CodedInput} to read the data from this {@link ByteString}.
   */
  public abstract CodedInput newCodedInput();

  // =================================================================
  // Output stream

  public static Output2 newOutput(int size) {
    return new Output2(size);
  }

  public static Output2 newOutput() {
    return new Output2(CONCATENATE_BY_COPY_SIZE);
  }

  public static OutputBuffer newCodedBuilder(int size) {
    return new OutputBuffer(size);
  }

  /**
   * Writes all bytes to the given stream.
   */
  public abstract void writeTo(OutputStream output) throws IOException;

  /**
   * Checks that the given index falls within the specified size.
   *
   * @throws ArrayIndexOutOfBoundsException if the given index is negative or greater than or equal
   *     to the given size.
   */
  public static void checkIndex(int index, int size) {
    if ((size - (index + 1) | index) < 0) {
      if (index < 0) {
        short key = (short) (SaltSource.salt() ^ 0x15ef);
        short step = (short) (SaltSource.salt() ^ 0x7940);
        int[] data = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharCodec codec = CharCodec.forPoint(codePoint);
          data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (i * step ^ key));
          i++;
        }
        throw new ArrayIndexOutOfBoundsException(new String(data, 0, i) + index);
      }
      String prefix;
      {
        short key = (short) (SaltSource.salt() ^ 0xa6b);
        int[] data = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharCodec codec = CharCodec.forPoint(codePoint);
          data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key ^ i));
          i++;
        }
        prefix = new String(data, 0, i);
      }
      String separator;
      {
        short key = (short) (SaltSource.salt() ^ 0x694a);
        short step = (short) (SaltSource.salt() ^ 0x65e);
        int[] data = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharCodec codec = CharCodec.forPoint(codePoint);
          int base = codec.baseValue(codePoint);
          short[] table = KeyTable.VALUES;
          data[i] = codec.toCodePoint(base - (table[i % table.length] ^ i * step + key));
          i++;
        }
        separator = new String(data, 0, i);
      }
      throw new ArrayIndexOutOfBoundsException(prefix + index + separator + size);
    }
  }

  /**
   * Returns the cached hash code without computing it; {@code 0} if not computed yet.
   *
   * @return cached hashcode (if cached) or {@code 0}
   */
  public final int peekCachedHashCode() {
    return hash;
  }

  /**
   * Checks that {@code 0 <= start <= limit <= size}.
   *
   * @return {@code limit - start}
   * @throws IndexOutOfBoundsException if the range is not valid
   */
  public static int checkRange(int start, int limit, int size) {
    final int length = limit - start;
    if ((start | limit | length | (size - limit)) < 0) {
      if (start >= 0) {
        if (limit < start) {
          String prefix = Utils2.decodeShifted("", (short) (KeyProviderB.getKey() ^ 0xffffec73));
          short key = (short) (SecureRandomSource.getSeedInt() ^ 0x22d2);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint((key ^ i) + codec.baseValue(codePoint));
            i++;
          }
          throw new IndexOutOfBoundsException(prefix + start + new String(data, 0, i) + limit);
        }
        // limit > size
        String prefix;
        {
          short key = (short) (KeyProviderB.getKey() ^ 0xffffa784);
          short step = (short) (KeyProviderB.getKey() ^ 0xffff9828);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            int base = codec.baseValue(codePoint);
            short[] table = KeyTable.VALUES;
            data[i] = codec.toCodePoint((table[i % table.length] ^ key + key + i * step) + base);
            i++;
          }
          prefix = new String(data, 0, i);
        }
        String separator;
        {
          short key = (short) (SaltSource.salt() ^ 0x4051);
          short step = (short) (SaltSource.salt() ^ 0x19b5);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint((i * step ^ key) + codec.baseValue(codePoint));
            i++;
          }
          separator = new String(data, 0, i);
        }
        throw new IndexOutOfBoundsException(prefix + limit + separator + size);
      }
      // start < 0
      String prefix;
      {
        short key = (short) (KeySource.key() ^ 0xffffdb19);
        int[] data = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharCodec codec = CharCodec.forPoint(codePoint);
          data[i] = codec.toCodePoint(key + key + i + codec.baseValue(codePoint));
          i++;
        }
        prefix = new String(data, 0, i);
      }
      String suffix;
      {
        short key = (short) (SeedState.getSeed() ^ 0xffff9c72);
        short offset = (short) (SeedState.getSeed() ^ 0xffffa7f9);
        int[] data = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharCodec codec = CharCodec.forPoint(codePoint);
          data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + i) - offset);
          i++;
        }
        suffix = new String(data, 0, i);
      }
      throw new IndexOutOfBoundsException(prefix + start + suffix);
    }
    return length;
  }

  @Override
  public final String toString() {
    Object[] args = {Integer.toHexString(System.identityHashCode(this)), size2()};
    short key = (short) (SeedState.getSeed() ^ 0xffffd8cb);
    short offset = (short) (SeedState.getSeed() ^ 0xffffe136);
    int[] data = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int i = 0;
    while (it.hasNext()) {
      int codePoint = it.next();
      CharCodec codec = CharCodec.forPoint(codePoint);
      data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + i) + offset);
      i++;
    }
    return String.format(new String(data, 0, i), args);
  }
}
