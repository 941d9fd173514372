/*
 * Writes tagged fields, varints, fixed-width numbers, strings and nested messages into a
 * caller-supplied ByteBuffer through a duplicate, so the caller's buffer position stays put until
 * flush copies it back. Each tagged method emits the field tag with its wire type (0 varint, 1
 * fixed64, 2 length-delimited, 5 fixed32) and then the matching NoTag routine. Buffer overflow and
 * index errors are rethrown as StreamException. getTotalBytesWritten counts from the position the
 * buffer had at construction.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Encodes values directly into a ByteBuffer, fixed-width values in little-endian order.
public final class ByteBufferWriter2 extends CodedWriter {
  public final ByteBuffer buffer;
/**
 * Second view over the same content. Every write advances this view's position, not buffer's,
 * until flush.
 */
public final ByteBuffer writeBuffer;
/**
 * Position of buffer at construction, used as the baseline for getTotalBytesWritten.
 */
public final int startPosition;

  public ByteBufferWriter2(ByteBuffer buffer2) {
    super(null);
    this.buffer = buffer2;
    this.writeBuffer = buffer2.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    this.startPosition = buffer2.position();
  }

  @Override
  public void writeTag(int fieldNumber, int wireType) throws IOException {
    writeUInt32NoTag(WireFormat.makeTag(fieldNumber, wireType));
  }

  @Override
  public void writeInt32(int fieldNumber, int value) throws IOException {
    writeTag(fieldNumber, 0);
    writeInt32NoTag(value);
  }

  @Override
  public void writeUInt32(int fieldNumber, int value) throws IOException {
    writeTag(fieldNumber, 0);
    writeUInt32NoTag(value);
  }

  @Override
  public void writeFixed32(int fieldNumber, int value) throws IOException {
    writeTag(fieldNumber, 5);
    writeFixed32NoTag(value);
  }

  @Override
  public void writeUInt64(int fieldNumber, long value) throws IOException {
    writeTag(fieldNumber, 0);
    writeUInt64NoTag(value);
  }

  @Override
  public void writeFixed64(int fieldNumber, long value) throws IOException {
    writeTag(fieldNumber, 1);
    writeFixed64NoTag(value);
  }

  @Override
  public void writeBool(int fieldNumber, boolean value) throws IOException {
    writeTag(fieldNumber, 0);
    writeRawByte((byte) (value ? 1 : 0));
  }

  @Override
  public void writeString(int fieldNumber, String value) throws IOException {
    writeTag(fieldNumber, 2);
    writeStringNoTag(value);
  }

  @Override
  public void writeBytes(int fieldNumber, ByteString value) throws IOException {
    writeTag(fieldNumber, 2);
    writeBytesNoTag(value);
  }

  @Override
  public void writeByteArray(int fieldNumber, byte[] value) throws IOException {
    writeByteArray(fieldNumber, value, 0, value.length);
  }

  @Override
  public void writeByteArray(int fieldNumber, byte[] value, int offset, int length) throws IOException {
    writeTag(fieldNumber, 2);
    writeByteArrayNoTag(value, offset, length);
  }

  @Override
  public void writeByteBuffer(int fieldNumber, ByteBuffer value) throws IOException {
    writeTag(fieldNumber, 2);
    // The length prefix uses the buffer's capacity, not its remaining bytes, matching
    // writeByteBufferNoTag, which writes the whole region whatever the position or limit.
    writeUInt32NoTag(value.capacity());
    writeByteBufferNoTag(value);
  }

  @Override
  public void writeMessage(int fieldNumber, EncodableMessage value) throws IOException {
    writeTag(fieldNumber, 2);
    writeMessageNoTag(value);
  }

  @Override
  public void writeMessageSetExtension(int fieldNumber, EncodableMessage value) throws IOException {
    // Message-set layout: a group-start tag on field 1, the type id as field 2, the payload as
    // field 3, then the group-end tag on field 1.
    writeTag(1, 3);
    writeUInt32(2, fieldNumber);
    writeMessage(3, value);
    writeTag(1, 4);
  }

  @Override
  public void writeBytesMessageSetExtension(int fieldNumber, ByteString value) throws IOException {
    writeTag(1, 3);
    writeUInt32(2, fieldNumber);
    writeBytes(3, value);
    writeTag(1, 4);
  }

  @Override
  public void writeMessageNoTag(EncodableMessage value) throws IOException {
    // The length prefix comes from value.getVersion(), and then the message writes its own body
    // through attachSink.
    writeUInt32NoTag(value.getVersion());
    value.attachSink(this);
  }

  @Override
  public void writeRawByte(byte value) throws IOException {
    try {
      writeBuffer.put(value);
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeBytesNoTag(ByteString value) throws IOException {
    writeUInt32NoTag(value.size2());
    value.writeTo(this);
  }

  @Override
  public void writeByteArrayNoTag(byte[] value, int offset, int length) throws IOException {
    writeUInt32NoTag(length);
    writeRawBytesInternal(value, offset, length);
  }

  @Override
  public void writeByteBufferNoTag(ByteBuffer value) throws IOException {
    // Array-backed buffers are copied straight from their backing array starting at arrayOffset.
    // Other buffers are duplicated and cleared, so the span from 0 to capacity is written without
    // moving value's own position.
    if (value.hasArray()) {
      writeRawBytesInternal(value.array(), value.arrayOffset(), value.capacity());
      return;
    }
    ByteBuffer duplicate = value.duplicate();
    ((Buffer) duplicate).clear();
    writeRawBufferInternal(duplicate);
  }

  @Override
  public void writeInt32NoTag(int value) throws IOException {
    // Negative ints are sign-extended to 64 bits and written as a ten-byte varint, while
    // non-negative ones use the shorter 32-bit form.
    if (value >= 0) {
      writeUInt32NoTag(value);
    } else {
      writeUInt64NoTag(value);
    }
  }

  @Override
  public void writeUInt32NoTag(int value) throws IOException {
    try {
      // Emits 7 bits per byte, lowest bits first, with the high bit set on every byte except the
      // last. For example, 300 writes 0xAC and then 0x02. The unsigned shift makes negative inputs
      // end after five bytes.
      while ((value & -128) != 0) {
        this.writeBuffer.put((byte) ((value & 127) | 128));
        value >>>= 7;
      }
      this.writeBuffer.put((byte) value);
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeFixed32NoTag(int value) throws IOException {
    try {
      this.writeBuffer.putInt(value);
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeUInt64NoTag(long value) throws IOException {
    try {
      // Same scheme for 64 bits. A negative value takes ten bytes because the unsigned shift has
      // to clear all 64 bits.
      while ((value & -128) != 0) {
        this.writeBuffer.put((byte) ((((int) value) & 127) | 128));
        value >>>= 7;
      }
      this.writeBuffer.put((byte) ((int) value));
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeFixed64NoTag(long value) throws IOException {
    try {
      this.writeBuffer.putLong(value);
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeRawBytesInternal(byte[] value, int offset, int length) throws IOException {
    try {
      this.writeBuffer.put(value, offset, length);
    } catch (IndexOutOfBoundsException e) {
      throw new StreamException(e);
    } catch (BufferOverflowException e2) {
      throw new StreamException(e2);
    }
  }

  @Override
  public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
    writeRawBytesInternal(value, offset, length);
  }

  @Override
  public void writeRawBufferInternal(ByteBuffer value) throws IOException {
    try {
      this.writeBuffer.put(value);
    } catch (BufferOverflowException e) {
      throw new StreamException(e);
    }
  }

  @Override
  public void writeRawBuffer(ByteBuffer value) throws IOException {
    writeRawBufferInternal(value);
  }

  @Override
  public void writeStringNoTag(String value) throws IOException {
    // Kept so the buffer can be rewound if encoding fails partway.
    int originalPosition = this.writeBuffer.position();
    try {
      int maxLengthSize = CodedWriter.computeVarintSize(value.length() * 3);
      int minLengthSize = CodedWriter.computeVarintSize(value.length());
      // Each char becomes at most three UTF-8 bytes, so when the varint sizes for length and
      // length*3 match, the prefix width is known in advance. Space is reserved, the body encoded,
      // and the real byte count written back into the gap. For example, a 10-char string needs one
      // prefix byte either way, because 10 and 30 are both under 128. Otherwise the exact encoded
      // length is computed first, which costs a second pass over the string.
      if (minLengthSize == maxLengthSize) {
        int position = this.writeBuffer.position() + minLengthSize;
        ((Buffer) this.writeBuffer).position(position);
        writeUtf8Body(value);
        int endPosition = this.writeBuffer.position();
        ((Buffer) this.writeBuffer).position(originalPosition);
        writeUInt32NoTag(endPosition - position);
        ((Buffer) this.writeBuffer).position(endPosition);
        return;
      }
      writeUInt32NoTag(Utf8Codec.encodedLength(value));
      writeUtf8Body(value);
    } catch (InvalidRangeException2 e) {
      ((Buffer) this.writeBuffer).position(originalPosition);
      reportStringFailure(value, e);
    } catch (IllegalArgumentException e2) {
      throw new StreamException(e2);
    }
  }

  @Override
  public void flush() {
    ((Buffer) this.buffer).position(this.writeBuffer.position());
  }

  @Override
  public int spaceLeft() {
    // Measured on the writing view, so it reflects unflushed writes.
    return this.writeBuffer.remaining();
  }

  @Override
  public int getTotalBytesWritten() {
    return this.writeBuffer.position() - this.startPosition;
  }

  private void writeUtf8Body(String value) throws IOException {
    try {
      Utf8Codec.encodeToBuffer(value, this.writeBuffer);
    } catch (IndexOutOfBoundsException e) {
      throw new StreamException(e);
    }
  }
}
