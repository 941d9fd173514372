/*
 * Byte string backed by one byte array. Every read, copy, write, UTF-8 check and comparison works
 * on the window that starts at getOffset() and spans size2() bytes. Here getOffset() is 0 and
 * size2() is the array length, so the window is the whole array; a subclass that overrides both
 * can reuse the same methods on a slice. substring passes the same array to a BoundedByteString,
 * and equals tries cached hash codes before comparing bytes through matchAt.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public class ByteArrayByteString
    extends TerminalNode
{
  public static final long serialVersionUID = 1L;

  /**
   * Stored exactly as the constructor received it, with no copy, so later changes to the caller's
   * array change this string's contents.
   */
  public final byte[] data;

  public ByteArrayByteString(
      byte[] data) {
    this.data = data;
  }

  @Override
  public byte byteAt(int index) {
    
    // Indexes the array directly with no offset; an index outside the array throws
    // ArrayIndexOutOfBoundsException.
    return data[index];
  }


  @Override
  public int size2() {
    return data.length;
  }

  @Override
  public final ByteString substring(int beginIndex, int endIndex) {
    final int length = checkRange(beginIndex, endIndex, size2());

    // An empty range returns the shared EMPTY instance instead of allocating a new slice.
    if (length == 0) {
      return EMPTY;
    }

    // The slice start is absolute in the array: with getOffset() 0 and beginIndex 4, the new
    // string begins at data[4].
    return new BoundedByteString(data, getOffset() + beginIndex, length);
  }

  @Override
  public void copyToInternal(
      byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
    System.arraycopy(data, sourceOffset, target, targetOffset, numberToCopy);
  }

  @Override
  public final void copyTo(ByteBuffer target) {
    target.put(data, getOffset(), size2());
  }

  @Override
  public final ByteBuffer asReadOnlyByteBuffer() {
    // The buffer shares the backing array: writes through it are rejected, but later changes to
    // the array still show through.
    return ByteBuffer.wrap(data, getOffset(), size2()).asReadOnlyBuffer();
  }

  @Override
  public final List<ByteBuffer> asReadOnlyByteBufferList() {
    return Collections.singletonList(asReadOnlyByteBuffer());
  }

  @Override
  public final void writeTo(OutputStream outputStream) throws IOException {
    outputStream.write(toByteArray());
  }

  @Override
  public final void writeToInternal(OutputStream outputStream, int sourceOffset, int numberToWrite)
      throws IOException {
    outputStream.write(data, getOffset() + sourceOffset, numberToWrite);
  }

  @Override
  public final void writeTo(ByteOutput byteOutput) throws IOException {
    byteOutput.writeBytes(data, getOffset(), size2());
  }

  @Override
  public final String decodeString(Charset charset) {
    return new String(data, getOffset(), size2(), charset);
  }

  
  @Override
  public final boolean isValidUtf8() {
    int offset = getOffset();
    // Only the range [offset, offset + size2()) of the array is validated, so bytes outside this
    // string's window are ignored.
    return Utf8Codec.isValidUtf8Range(data, offset,  offset + size2());
  }

  @Override
  public final int partialIsValidUtf8(int state, int offset, int length) {
    int index = getOffset() + offset;
    // offset is relative to this string and becomes an array index by adding getOffset(). The
    // range and the incoming state are then handed to Utf8Codec.
    return Utf8Codec.encodeRemaining(state, data, index, index + length);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ByteString)) {
      return false;
    }

    // Strings of different sizes can never be equal, and two empty strings always are, so both
    // cases return before any byte is read.
    if (size2() != ((ByteString) other).size2()) {
      return false;
    }
    if (size2() == 0) {
      return true;
    }

    if (other instanceof ByteArrayByteString) {
      ByteArrayByteString otherAsByteArrayByteString = (ByteArrayByteString) other;

      int thisHash = peekCachedHashCode();
      int thatHash = otherAsByteArrayByteString.peekCachedHashCode();
      // A hash value of 0 is treated as not yet known. The shortcut therefore rejects only when
      // both hashes are known and differ, and equal hashes still need the full byte comparison.
      if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
        return false;
      }

      return matchAt(otherAsByteArrayByteString, 0, size2());
    } else {
      // Other ByteString kinds are asked to compare themselves against this one, so their own
      // equals chooses the comparison.
      return other.equals(this);
    }
  }

  /**
   * Compares the first length bytes of this string with length bytes of other, starting at offset.
   * It first checks length, then offset + length, against other's size, and each failure throws
   * IllegalArgumentException with the numbers involved in the message.
   */
  @Override
  public final boolean matchAt(ByteString other, int offset, int length) {
    if (length > other.size2()) {
      StringBuilder builder = new StringBuilder();
      short key = (short) (RandomSource.nextInt2() ^ 0x1804);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int messageLength = 0;
      while (reader.hasMore()) {
        int codePoint = reader.nextCodePoint();
        CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        codePoints[messageLength] = codec.encode(key + key + messageLength + codec.decode(codePoint));
        messageLength++;
      }
      throw new IllegalArgumentException(
          builder.append(new String(codePoints, 0, messageLength))
              .append(length)
              .append(size2())
              .toString());
    }
    if (offset + length > other.size2()) {
      String prefix = CipherReflectionUtil.decodeStringWithKey("", (short) (SeedState.getSeed() ^ 0xfffff0bf), (short) (SeedState.getSeed() ^ 0xffff82f7));
      String separator = TextTools.decodeSeparator("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x655e), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7ddc));
      throw new IllegalArgumentException(
          prefix
              + offset
              + separator
              + length
              + separator
              + other.size2());
    }

    // Fast path for two array-backed strings. It walks both arrays in step from their own offsets
    // and stops at the first differing byte; for example, offset 3 with length 2 compares
    // this[0..1] with other[3..4].
    if (other instanceof ByteArrayByteString) {
      ByteArrayByteString otherAsByteArrayByteString = (ByteArrayByteString) other;
      byte[] thisBytes = data;
      byte[] otherBytes = otherAsByteArrayByteString.data;
      for (int thisIndex = getOffset(),
              thisEnd = thisIndex + length,
              thatIndex = otherAsByteArrayByteString.getOffset() + offset;
           thisIndex < thisEnd;
           thisIndex++, thatIndex++) {
        if (thisBytes[thisIndex] != otherBytes[thatIndex]) {
          return false;
        }
      }
      return true;
    }

    // Any other kind is compared by slicing both sides to the same length and calling equals.
    return other.substring(offset, offset + length).equals(substring(0, length));
  }

  @Override
  public final int partialHash(int h, int offset, int length) {
    // The hash continues from h over the window's bytes, so chunks fed in order build one running
    // hash.
    return ByteUtil.hashBytes(h, data, getOffset() + offset, length);
  }

  @Override
  public final InputStream newInput() {
    // ByteArrayInputStream reads the shared array directly, not a copy.
    return new ByteArrayInputStream(data, getOffset(), size2());  }

  @Override
  public final CodedInput newCodedInput() {
    
    return CodedInput.newInstance(
        data, getOffset(), size2(), true );
  }


  /**
   * Start of this string inside data. It is always 0 here, which every offset-adjusting method
   * above relies on; a subclass can override it to expose a slice.
   */
  public int getOffset() {
    return 0;
  }
}
