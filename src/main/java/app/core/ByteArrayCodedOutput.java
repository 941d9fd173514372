/*
 * Serializes values in protocol-buffer wire format directly into a caller-supplied region of a
 * byte array, from offset up to offset plus length. Each tagged write method first emits a key
 * with writeTag, then passes the value to the matching NoTag method. Every path ends in
 * writeUInt32NoTag, writeVarint64, the fixed-width writers, writeRawByte or writeByteArray, which
 * store bytes at position and advance it. position is the only mutable state and all methods share
 * it, so calls must run one after another, and their order is the byte order in the array. Running
 * past the array end becomes a StreamException2 that wraps the index error.
 */
package app.core;

import java.io.IOException;
import java.util.Objects;

/**
 * An {@code AbstractWriter} to write to a fixed-size {@code byte[]}. This writer throws a {@code StreamException2} if a
 * write exceeds the end of the array.
 */
public class ByteArrayCodedOutput extends AbstractWriter {
  /**
   * Destination array; the constructor keeps this reference and bytes are written into it in
   * place.
   */
  public final byte[] buffer;
  /**
   * First index of the writable region; getTotalBytesWritten measures from here.
   */
  public final int offset;
  /**
   * Exclusive end of the region, equal to offset plus length; spaceLeft counts down to it.
   */
  public final int limit;
  /**
   * Index of the next byte to write; it starts at offset and moves forward, except in
   * writeStringNoTag, which steps back to fill in a length.
   */
  public int position;

  public ByteArrayCodedOutput(byte[] buffer, int offset, int length) {
    super(null);
    Objects.requireNonNull(buffer, TextCodec.decodeShifted("", (short) (KeyProviderI.key() ^ 0xffff8b13), (short) (KeyProviderI.key() ^ 0xffff884e)));
    // ORing the three values leaves the sign bit set if any of them is negative, so one comparison
    // rejects a negative offset, a negative length or a region ending past the array. For example,
    // a 10-byte array with offset 4 and length 8 gives 10 - 12 = -2 and throws.
    if (((offset | length) | (buffer.length - (offset + length))) < 0) {
      throw new IllegalArgumentException(String.format(TextTools.decodeWithKeys("", (short) (Counter2.getCount() ^ 0x1052), (short) (Counter2.getCount() ^ 0x344)), buffer.length, offset, length));
    }
    this.buffer = buffer;
    this.offset = offset;
    // Writing starts at the region's first byte, so getTotalBytesWritten is 0 right after
    // construction.
    this.position = offset;
    this.limit = (offset + length);
  }

  @Override
  public final void writeTag(int fieldNumber, int wireType) throws IOException {
    // The key packs the field number above the three-bit wire type: field 2 with wire type 2 gives
    // 2 << 3 | 2 = 18, written as a single varint byte.
    writeUInt32NoTag(fieldNumber << 3 | wireType);
  }

  @Override
  public final void writeInt32(int fieldNumber, int value) throws IOException {
    // Wire type 0 marks a varint value.
    writeTag(fieldNumber, 0);
    writeInt32NoTag(value);
  }

  @Override
  public final void writeUInt32(int fieldNumber, int value) throws IOException {
    writeTag(fieldNumber, 0);
    writeUInt32NoTag(value);
  }

  @Override
  public final void writeFixed32(int fieldNumber, int value) throws IOException {
    // Wire type 5 marks a four-byte little-endian value.
    writeTag(fieldNumber, 5);
    writeFixed32NoTag(value);
  }

  @Override
  public final void writeUInt64(int fieldNumber, long value) throws IOException {
    writeTag(fieldNumber, 0);
    writeVarint64(value);
  }

  @Override
  public final void writeFixed64(int fieldNumber, long value) throws IOException {
    // Wire type 1 marks an eight-byte little-endian value.
    writeTag(fieldNumber, 1);
    writeFixed64NoTag(value);
  }

  @Override
  public final void writeBool(int fieldNumber, boolean value) throws IOException {
    writeTag(fieldNumber, 0);
    // A boolean is a one-byte varint, 0 or 1, so a single raw byte gives the same bytes as a
    // varint write.
    writeRawByte((byte)(value? 1 : 0));
  }

  @Override
  public final void writeString(int fieldNumber, String value) throws IOException {
    // Wire type 2 marks a length-delimited value: a varint byte count followed by the bytes.
    writeTag(fieldNumber, 2);
    writeStringNoTag(value);
  }

  @Override
  public final void writeMessage(int fieldNumber, ExchangeChannel value) throws IOException {
    writeTag(fieldNumber, 2);
    writeMessageNoTag(value);
  }

  @Override
  public final void writeMessageWithSchema(int fieldNumber, ExchangeChannel value, Codec schema) throws IOException {
    writeTag(fieldNumber, 2);
    // The cast requires every value passed here to be a MemoizedMessage; any other ExchangeChannel
    // fails with ClassCastException.
    MemoizedMessage message = (MemoizedMessage) value;
    int size = message.getMemoizedSize();
    // -1 means the size has not been computed yet; storing it after computing it once lets later
    // calls on the same message skip schema.sizeOf.
    if (size == -1) {
      size = schema.sizeOf(message);
      message.setMemoizedSize(size);
    }
    // The length prefix has to come before the body, so the size must be known before
    // schema.writeTo runs.
    writeUInt32NoTag(size);
    schema.writeTo(value, wrapper);
  }

  @Override
  public final void writeGroupMessage(int fieldNumber, ExchangeChannel value) throws IOException {
    // Encodes the value as a group: a start-group key for field 1 (1 << 3 | 3 = 11), then the real
    // field number as varint field 2, then the message as field 3, then an end-group key for field
    // 1 (1 << 3 | 4 = 12). fieldNumber is therefore carried as data, not as a key.
    writeTag(1, 3);
    writeUInt32(2, fieldNumber);
    writeMessage(3, value);
    writeTag(1, 4);
  }

  @Override
  public final void writeLazyMessage(int fieldNumber, ByteString2 value) throws IOException {
    writeTag(fieldNumber, 2);
    writeLazyNoTag(value);
  }

  @Override
  public final void writeLazyGroup(int fieldNumber, ByteString2 value) throws IOException {
    // Same group layout as writeGroupMessage, with the already-serialized bytes as field 3.
    writeTag(1, 3);
    writeUInt32(2, fieldNumber);
    writeLazyMessage(3, value);
    writeTag(1, 4);
  }

  @Override
  public final void writeInt32NoTag(int value) throws IOException {
    // Non-negative values take the 32-bit varint path. A negative value is sign-extended to 64
    // bits and always takes ten bytes; for example, -1 becomes nine 0xFF bytes and a final 0x01.
    if (value >= 0) {
      writeUInt32NoTag(value);
    } else {
      writeVarint64((long) value);
    }
  }

  @Override
  public final void writeFixed32NoTag(int value) throws IOException {
    try {
      // Least significant byte first: 0x01020304 is stored as 04 03 02 01.
      buffer[position++] = (byte) ((value)       & 0xFF);
      buffer[position++] = (byte) ((value >> 8)  & 0xFF);
      buffer[position++] = (byte) ((value >> 16) & 0xFF);
      buffer[position++] = (byte) ((value >> 24) & 0xFF);
    } catch (IndexOutOfBoundsException e) {
      // Decode the error message format character by character.
      short key = (short) (Counter2.getCount() ^ 0x77c8);
      short key2 = (short) (Counter2.getCount() ^ 0xb3d);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        CharMapper mapper = CharMapper.forChar(codePoint);
        chars[index] = mapper.fromValue(key + index + mapper.toValue(codePoint) + key2);
        index++;
      }
      // The original index error is kept as the cause.
      throw new StreamException2(String.format(new String(chars, 0, index), position, limit, 1), e);
    }
  }

  @Override
  public final void writeFixed64NoTag(long value) throws IOException {
    try {
      // Same little-endian order as writeFixed32NoTag, over eight bytes.
      buffer[position++] = (byte) ((int) (value) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 8) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 16) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 24) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 32) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 40) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 48) & 0xFF);
      buffer[position++] = (byte) ((int) (value >> 56) & 0xFF);
    } catch (IndexOutOfBoundsException e) {
      throw new StreamException2(String.format(SignatureReflectionUtil.decodeMessage("", (short) (KeyProviderI.key() ^ 0xffffab2c)), position, limit, 1), e);
    }
  }

  @Override
  public final void writeUInt32NoTag(int value) throws IOException {
    // A varint of up to 64 bits needs at most ten bytes, and the constructor keeps limit within
    // the array. So with ten bytes left, the unchecked Memory.putByte stores cannot run out of
    // room and no per-byte bounds handling is needed.
    if (AbstractWriter.supportsUnsafeWrites() && spaceLeft() >= 10) {
      while (true) {
        // Each byte carries seven value bits, and every byte except the last has its high bit set;
        // for 300 this writes 0xAC and then 0x02.
        if ((value & ~0x7F) == 0) {
          Memory.putByte(buffer, position++, ((byte) value));
          return;
        } else {
          Memory.putByte(buffer, position++, ((byte) ((value & 0x7F) | 0x80)));
          // The unsigned shift lets a negative int terminate: its bits are treated as an unsigned
          // 32-bit value, so it finishes after five bytes.
          value >>>= 7;
        }
      }
    } else {
      // With fewer than ten bytes left, each store goes through the normal array bounds check, so
      // running past the array end raises IndexOutOfBoundsException.
      while (true) {
        try {
          if ((value & ~0x7F) == 0) {
            buffer[position++] = (byte) value;
            return;
          } else {
            buffer[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
          }
        } catch (IndexOutOfBoundsException e) {
          throw new StreamException2(String.format(TextCodec.decodeMixed("", (short) (KeyProviderI.key() ^ 0xffffe22c), (short) (KeyProviderI.key() ^ 0xffff9e05)), position, limit, 1), e);
        }
      }
    }
  }

  @Override
  public final void writeVarint64(long value) throws IOException {
    if (AbstractWriter.supportsUnsafeWrites() && spaceLeft() >= 10) {
      while (true) {
        // Same seven-bit grouping as writeUInt32NoTag but over 64 bits, so at most ten bytes.
        if ((value & ~0x7FL) == 0) {
          Memory.putByte(buffer, position++, ((byte) value));
          return;
        } else {
          // Only the low seven bits are kept, so narrowing to int first does not change the byte.
          Memory.putByte(buffer, position++, ((byte) (((int) value & 0x7F) | 0x80)));
          value >>>= 7;
        }
      }
    } else {
      while (true) {
        try {
          if ((value & ~0x7FL) == 0) {
            buffer[position++] = (byte) value;
            return;
          } else {
            buffer[position++] = (byte) (((int) value & 0x7F) | 0x80);
            value >>>= 7;
          }
        } catch (IndexOutOfBoundsException e) {
          throw new StreamException2(String.format(StringCodec.decode("", (short) (KeyProviderI.key() ^ 0xffff881b)), position, limit, 1), e);
        }
      }
    }
  }

  @Override
  public final void writeMessageNoTag(ExchangeChannel value) throws IOException {
    // Writes the size the message reports as the prefix, then the message writes its own fields
    // back into this writer. The prefix therefore matches only if getSize agrees with what writeTo
    // produces.
    writeUInt32NoTag(value.getSize());
    value.writeTo(this);
  }

  @Override
  public final void writeMessageNoTagWithSchema(ExchangeChannel value, Codec schema) throws IOException {
    // Same memoized-size logic as writeMessageWithSchema, without the key.
    MemoizedMessage message = (MemoizedMessage) value;
    int size = message.getMemoizedSize();
    if (size == -1) {
      size = schema.sizeOf(message);
      message.setMemoizedSize(size);
    }
    writeUInt32NoTag(size);
    schema.writeTo(value, wrapper);
  }

  @Override
  public final void writeLazyNoTag(ByteString2 value) throws IOException {
    // The stored bytes are copied after their byte count, which makes them a length-delimited
    // value.
    writeUInt32NoTag(value.size());
    value.writeTo(this);
  }

  @Override
  public final void writeByteArrayNoTag(byte[] value, int offset, int length) throws IOException {
    // length serves as both the prefix and the copy size, so the prefix always matches the bytes
    // that follow.
    writeUInt32NoTag(length);
    writeByteArray(value, offset, length);
  }

  @Override
  public final void writeByteArray(byte[] value, int offset, int length) throws IOException {
    try {
      // System.arraycopy checks all bounds before copying anything. On failure nothing is copied,
      // and position stays unchanged because it is only updated after the copy.
      System.arraycopy(value, offset, buffer, position, length);
      position += length;
    } catch (IndexOutOfBoundsException e) {
      throw new StreamException2(String.format(StringDecoder.decode("", (short) (KeyProviderH.key() ^ 0xffffce1d)), position, limit, length), e);
    }
  }

  @Override
  public final void writeRawBytes(byte[] value, int offset, int length) throws IOException {
    writeByteArray(value, offset, length);
  }

  @Override
  public final void writeStringNoTag(String value) throws IOException {
    int oldPosition = position;
    try {
      // UTF-8 byte length of the string is at least its UTF-16 code unit length (value.length()),
      // and at most 3 times of it. We take advantage of this in both branches below.
      final int maxEncodedSize = value.length() * 3;
      // Example: a 10-character string encodes to at most 30 bytes, and both 10 and 30 fit in a
      // one-byte varint, so the first branch is taken. A 50-character string can need up to 150
      // bytes, which takes two varint bytes against one for 50, so the exact size is computed
      // first.
      final int minLengthVarIntSize = AbstractWriter.varintSize(value.length());
      final int maxLengthVarIntSize = AbstractWriter.varintSize(maxEncodedSize);
      if (minLengthVarIntSize == maxLengthVarIntSize) {
        // Save the current position and increment past the length field. We'll come back
        // and write the length field after the encoding is complete.
        position = oldPosition + minLengthVarIntSize;
        // encodeUtf8 gets the room left after the reserved prefix, and its result becomes the
        // position just past the encoded bytes.
        int newPosition = Utf8.encodeUtf8(value, buffer, position, spaceLeft());
        // Going back to write the length field.
        position = oldPosition;
        // The real byte count is the span after the reserved prefix. Its varint takes exactly
        // minLengthVarIntSize bytes because the count lies between value.length() and three times
        // that.
        writeUInt32NoTag(newPosition - oldPosition - minLengthVarIntSize);
        position = newPosition;
      } else {
        // When the prefix size cannot be known in advance, the exact UTF-8 size is computed first,
        // at the cost of a second pass over the string.
        writeUInt32NoTag(Utf8.encodedSize(value));
        position = Utf8.encodeUtf8(value, buffer, position, spaceLeft());
      }
    } catch (IndexRangeException e) {
      // Rolling back means the fallback starts from the state before this string, with no partly
      // written prefix counted.
      position = oldPosition;
      writeStringFallback(value, e);
    } catch (IndexOutOfBoundsException e) {
      // Any other index error, such as running out of room, is reported as a StreamException2.
      throw new StreamException2(e);
    }
  }

  /**
   * Bytes are stored in the array as they are written, so there is nothing left to push out.
   */
  @Override
  public void flush() {}

  @Override
  public final int spaceLeft() {
    return limit - position;
  }

  /**
   * Counts bytes from the region start, not from index 0 of the array.
   */
  public final int getTotalBytesWritten() {
    return position - offset;
  }

  @Override
  public final void writeRawByte(byte value) throws IOException {
    try {
      buffer[position++] = value;
    } catch (IndexOutOfBoundsException e) {
      // Decode the error message format character by character.
      short key = (short) (Counter2.getCount() ^ 0x1068);
      short key2 = (short) (Counter2.getCount() ^ 0x595a);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        CharMapper mapper = CharMapper.forChar(codePoint);
        chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index) - key2);
        index++;
      }
      throw new StreamException2(String.format(new String(chars, 0, index), position, limit, 1), e);
    }
  }
}
