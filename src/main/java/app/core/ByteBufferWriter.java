/*
 * Encodes wire data straight into a ByteBuffer. Tags are varints of field number and wire type,
 * lengths are varint prefixes, and fixed-width values are written in little-endian order. All
 * writes go through a duplicate of the caller's buffer, so the caller's position stays where it
 * was until sync() copies the duplicate's position back. Each field writer pairs writeTag with the
 * matching NoTag writer, and those end in the raw byte, varint, fixed or bulk puts. Buffer
 * overflows in the raw put methods are rethrown as StreamException2.
 */
package app.core;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Buffer-backed writer. All writes go directly into the ByteBuffer.
public final class ByteBufferWriter extends AbstractWriter {

    /**
     * The caller's buffer; this class moves its position only in sync().
     */
    public final ByteBuffer originalBuffer;
    /**
     * A view over the same bytes with its own position and limit; every write in this class
     * advances this view, not the caller's buffer.
     */
    public final ByteBuffer buffer;

    /**
     * Position of the caller's buffer when the writer was created, which is where the first byte
     * written here lands.
     */
    public final int startPosition;

    public ByteBufferWriter(final ByteBuffer byteBuffer_) {
        super(null);

        originalBuffer = byteBuffer_;
        // A duplicate starts big-endian whatever the source's order, so little-endian is set here
        // for putInt and putLong.
        buffer = byteBuffer_.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        startPosition = byteBuffer_.position();
    }

    @Override
    public final void sync() {
        // Publishes how far this writer got; without it the caller's buffer still shows the
        // position it had at construction.
        originalBuffer.position(buffer.position());
    }

    @Override
    public final int spaceLeft() {
        // Counts bytes between the duplicate's position and its limit; the caller's buffer may
        // report a different figure until sync() runs.
        return buffer.remaining();
    }

    @Override
    public final void writeSchemaNoTag(final ExchangeChannel message)
            throws IOException {
        // The prefix comes from message.getSize() before the body is written, so the two must
        // agree or a reader misframes the bytes that follow.
        writeRawVarint32(message.getSize());
        message.writeTo(this);
    }

    @Override
    public final void writeByteArrayNoTag(final byte[] value, final int offset, final int length)
            throws IOException {
        // Length-prefixed form: the varint of length, then exactly length bytes of value starting
        // at offset.
        writeRawVarint32(length);
        writeRawBytes(value, offset, length);
    }

    @Override
    public final void writeMessageWithSchema(final int fieldNumber,
                                             final ExchangeChannel message,
                                             final Codec parser)
            throws IOException {
        // Wire type 2 is length-delimited, matching the varint length that writeSchemaMessageNoTag
        // puts before the body.
        writeTag(fieldNumber, 2);
        writeSchemaMessageNoTag(message, parser);
    }

    @Override
    public final void writeSchemaMessageNoTag(final ExchangeChannel message,
                                              final Codec parser)
            throws IOException {
        // The cast requires message to be a MemoizedMessage; any other ExchangeChannel fails with
        // ClassCastException.
        final MemoizedMessage nested = (MemoizedMessage) message;
        int memoizedSize;
        // Use the cached size when known; otherwise compute it once and cache it.
        if ((memoizedSize = nested.getMemoizedSerializedSize()) == -1) {
            memoizedSize = parser.sizeOf(nested);
            nested.setMemoizedSerializedSize(memoizedSize);
        }
        // The size must be known before the body is written, because the prefix comes first.
        writeRawVarint32(memoizedSize);
        parser.writeTo(message, super.wrapper);
    }

    @Override
    public final void writeBool(final int fieldNumber, final boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        // A bool takes one byte after its wire-type-0 tag: 0x01 for true, 0x00 for false.
        writeRawByte(value ? (byte) 0x01 : (byte) 0x00);
    }

    @Override
    public final void writeStringField(final int fieldNumber, final String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    @Override
    public final void writeByteArray(final byte[] value, final int offset, final int length) throws IOException {
        // Unlike writeByteArrayNoTag, no length prefix is written; the bytes go out raw.
        writeRawBytes(value, offset, length);
    }

    @Override
    public final void writeStringNoTag(final String value) throws IOException {
        // The UTF-8 length of a String is at most three times value.length().
        // If the length prefix takes the same number of bytes for both bounds,
        // the string is encoded in place and the length is written afterwards.
        final int oldPosition = buffer.position();
        try {
            // Example: a 10-char string needs at most 30 bytes, and 10 and 30 both fit a one-byte
            // varint, so the fast path reserves one byte. A 50-char string gives 50 (one byte)
            // against 150 (two bytes), so its exact size is computed first.
            final int maxLengthVarIntSize = AbstractWriter.computeUInt32SizeNoTag(value.length() * 3);
            final int minLengthVarIntSize = AbstractWriter.computeUInt32SizeNoTag(value.length());
            // Skip past the length field. We don't know the length yet,
            // so we will go back and write it later.
            if (minLengthVarIntSize == maxLengthVarIntSize) {
                final int stringStart = oldPosition + minLengthVarIntSize;
                buffer.position(stringStart);
                encodeString(value);

                // Go back and write the length.
                final int newPosition = buffer.position();
                buffer.position(oldPosition);
                // The encoded size lies between value.length() and three times it, so its varint
                // takes exactly the minLengthVarIntSize bytes reserved before stringStart.
                writeRawVarint32(newPosition - stringStart);
                // Moves back to the end of the string so the next write follows it.
                buffer.position(newPosition);
            } else {
                // Slow path: Utf8.encodedSize measures the string first so the prefix can be
                // written before the bytes.
                final int length = Utf8.encodedSize(value);
                writeRawVarint32(length);
                encodeString(value);
            }
        } catch (final IndexRangeException e) {
            // Roll back the change to the current position.
            buffer.position(oldPosition);
            // The position is reset first so the fallback starts where this call began, not after
            // a partly written string.
            inefficientWriteStringNoTag(value, e);
        } catch (final IllegalArgumentException e) {
            // An IllegalArgumentException from the encoding steps reaches the caller as
            // StreamException2.
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeTag(final int fieldNumber, final int wireType)
            throws IOException {
        // The tag packs the field number above the three wire-type bits.
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    @Override
    public final void writeFixed32NoTag(final int value) throws IOException {
        try {
            // Follows the little-endian order set on the duplicate, so 0x01020304 is written as 04
            // 03 02 01.
            buffer.putInt(value);
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeFixed64NoTag(final long value) throws IOException {
        try {
            buffer.putLong(value);
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeRawByte(final byte value) throws IOException {
        try {
            buffer.put(value);
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeRawVarint32(int value) throws IOException {
        try {
            while (true) {
                // Values below 128 take one byte. Otherwise the low seven bits go out with the
                // continuation bit 0x80; for example, 300 writes 0xAC and then 0x02.
                if ((value & ~0x7F) == 0) {
                    buffer.put((byte) value);
                    return;
                } else {
                    buffer.put((byte) ((value & 0x7F) | 0x80));
                    // The unsigned shift lets negative ints end too, after five bytes.
                    value >>>= 7;
                }
            }
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeRawBytes(final byte[] value, final int offset, final int length)
            throws IOException {
        try {
            // A bad offset or length (IndexOutOfBoundsException) and too little room
            // (BufferOverflowException) both become StreamException2.
            buffer.put(value, offset, length);
        } catch (final IndexOutOfBoundsException e) {
            throw new StreamException2(e);
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeInt32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    @Override
    public final void writeInt32NoTag(final int value) throws IOException {
        // Non-negative ints use the 32-bit varint. Negatives are widened to long with sign
        // extension, so -1 takes ten bytes instead of five.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Must sign-extend.
            writeVarint64(value);
        }
    }

    @Override
    public final void writeUInt64(final int fieldNumber, final long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeVarint64(value);
    }

    @Override
    public final void writeVarint64(long value) throws IOException {
        try {
            while (true) {
                // Same seven-bit scheme as writeRawVarint32 but over 64 bits, so at most ten
                // bytes.
                if ((value & ~0x7FL) == 0) {
                    buffer.put((byte) value);
                    return;
                } else {
                    buffer.put((byte) (((int) value & 0x7F) | 0x80));
                    value >>>= 7;
                }
            }
        } catch (final BufferOverflowException e) {
            throw new StreamException2(e);
        }
    }

    @Override
    public final void writeUInt32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    @Override
    public final void writeFixed32(final int fieldNumber, final int value) throws IOException {
        // Wire type 5 is the 32-bit fixed encoding that writeFixed32NoTag produces.
        writeTag(fieldNumber, 5);
        writeFixed32NoTag(value);
    }

    @Override
    public final void writeGroup(final int fieldNumber, final ByteString2 value) throws IOException {
        // Writes a start-group tag on field 1, fieldNumber as uint32 field 2, the message as field
        // 3, and an end-group tag on field 1; fieldNumber appears only as data, not in a tag.
        writeTag(1, 3);
        writeUInt32(2, fieldNumber);
        writeMessage(3, value);
        writeTag(1, 4);
    }

    @Override
    public final void writeGroupOfSchema(final int fieldNumber, final ExchangeChannel value) throws IOException {
        // Same framing as writeGroup, with the body written through writeMessageOfSchema.
        writeTag(1, 3);
        writeUInt32(2, fieldNumber);
        writeMessageOfSchema(3, value);
        writeTag(1, 4);
    }

    @Override
    public final void writeMessageNoTag(final ByteString2 value) throws IOException {
        // The prefix is value.size(), and value then writes its own bytes into this writer.
        writeRawVarint32(value.size());
        value.writeTo(this);
    }

    @Override
    public final void writeMessageOfSchema(final int fieldNumber, final ExchangeChannel value) throws IOException {
        writeTag(fieldNumber, 2);
        writeSchemaNoTag(value);
    }

    @Override
    public final void writeFixed64(final int fieldNumber, final long value) throws IOException {
        // Wire type 1 is the 64-bit fixed encoding, paired with writeFixed64NoTag.
        writeTag(fieldNumber, 1);
        writeFixed64NoTag(value);
    }

    @Override
    public final void writeMessage(final int fieldNumber, final ByteString2 value) throws IOException {
        writeTag(fieldNumber, 2);
        writeMessageNoTag(value);
    }

    private void encodeString(final String value) throws IOException {
        try {
            // Encodes straight into the duplicate and advances its position; an
            // IndexOutOfBoundsException from the encoder is wrapped in StreamException2.
            Utf8.encodeUtf8Buffer(value, buffer);
        } catch (final IndexOutOfBoundsException e) {
            throw new StreamException2(e);
        }
    }
}
