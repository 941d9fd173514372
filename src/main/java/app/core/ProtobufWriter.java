package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * An OutputStream-based CodedOutput2 implementation.
 */
public final class ProtobufWriter extends CodedOutput2 {
    /**
     * The stream that buffered bytes are written to.
     */
    public final OutputStream out;

    public ProtobufWriter(OutputStream out, int bufferSize) {
        super(bufferSize);
        this.out =
                Objects.requireNonNull(out, StateStore11.decrypt("",
                        (short) (SeedState.getSeed() ^ 57183), (short) (SeedState.getSeed() ^ 58620)));
    }

    @Override
    public void writeTag2(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    @Override
    public void writeSInt32(int fieldNumber, int value) throws IOException {
        requireSpace(20);
        writeTag(fieldNumber, 0);
        writeInt32(value);
    }

    @Override
    public void writeInt32(int fieldNumber, int value) throws IOException {
        requireSpace(20);
        writeTag(fieldNumber, 0);
        writeVarint32(value);
    }

    @Override
    public void writeFixed32(int fieldNumber, int value) throws IOException {
        requireSpace(14);
        writeTag(fieldNumber, 5);
        writeFixed32(value);
    }

    @Override
    public void writeInt64(int fieldNumber, long value) throws IOException {
        requireSpace(20);
        writeTag(fieldNumber, 0);
        writeVarint64(value);
    }

    @Override
    public void writeFixed64(int fieldNumber, long value) throws IOException {
        requireSpace(18);
        writeTag(fieldNumber, 1);
        writeFixed64(value);
    }

    @Override
    public void writeBool(int fieldNumber, boolean value) throws IOException {
        requireSpace(11);
        writeTag(fieldNumber, 0);
        writeByte((byte) (value ? 1 : 0));
    }

    @Override
    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag2(fieldNumber, 2);
        writeStringNoTag(value);
    }

    @Override
    public void writeMessage(int fieldNumber, ByteString value) throws IOException {
        writeTag2(fieldNumber, 2);
        writeMessageNoTag(value);
    }

    @Override
    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        writeByteArray(fieldNumber, value, 0, value.length);
    }

    @Override
    public void writeByteArray(int fieldNumber, byte[] value, int offset, int length)
            throws IOException {
        writeTag2(fieldNumber, 2);
        writeByteArrayNoTag(value, offset, length);
    }

    @Override
    public void writeByteBuffer(int fieldNumber, ByteBuffer value) throws IOException {
        writeTag2(fieldNumber, 2);
        writeRawVarint32(value.capacity());
        writeByteBufferNoTag(value);
    }

    @Override
    public void writeMessageNoTag(ByteString value) throws IOException {
        writeRawVarint32(value.size2());
        value.writeTo(this);
    }

    @Override
    public void writeByteArrayNoTag(byte[] value, int offset, int length) throws IOException {
        writeRawVarint32(length);
        writeRawBytes(value, offset, length);
    }

    @Override
    public void writeByteBufferNoTag(ByteBuffer value) throws IOException {
        if (value.hasArray()) {
            writeRawBytes(value.array(), value.arrayOffset(), value.capacity());
        } else {
            ByteBuffer slice = value.duplicate();
            ((Buffer) slice).clear();
            writeRawByteBuffer(slice);
        }
    }

    @Override
    public void writeLazy(int fieldNumber, EncodableMessage value) throws IOException {
        writeTag2(fieldNumber, 2);
        writeLazyNoTag(value);
    }

    @Override
    public void writeLazyMessageSetItem(int typeId, EncodableMessage value) throws IOException {
        writeTag2(1, 3);
        writeInt32(2, typeId);
        writeLazy(3, value);
        writeTag2(1, 4);
    }

    @Override
    public void writeMessageSetItem(int typeId, ByteString value) throws IOException {
        writeTag2(1, 3);
        writeInt32(2, typeId);
        writeMessage(3, value);
        writeTag2(1, 4);
    }

    @Override
    public void writeLazyNoTag(EncodableMessage value) throws IOException {
        writeRawVarint32(value.getVersion());
        value.attachSink(this);
    }

    @Override
    public void writeRawByte(byte value) throws IOException {
        if (position == limit) {
            flushBuffer();
        }
        writeByte(value);
    }

    @Override
    public void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Must sign-extend.
            writeRawVarint64(value);
        }
    }

    @Override
    public void writeRawVarint32(int value) throws IOException {
        requireSpace(10);
        writeVarint32(value);
    }

    @Override
    public void writeFixed32NoTag(int value) throws IOException {
        requireSpace(4);
        writeFixed32(value);
    }

    @Override
    public void writeRawVarint64(long value) throws IOException {
        requireSpace(10);
        writeVarint64(value);
    }

    @Override
    public void writeFixed64NoTag(long value) throws IOException {
        requireSpace(8);
        writeFixed64(value);
    }

    @Override
    public void writeStringNoTag(String value) throws IOException {

        try {
            // UTF-8 byte length of the string is at least its UTF-16 code unit length (value.length()),
            // and at most 3 times of it. We take advantage of this in both branches below.
            final int maxEncodedSize = value.length() * 3;
            final int maxLengthVarIntSize = CodedWriter.varintSize(maxEncodedSize);
            final int maxLengthVarIntSizeAndEncodedStringSize = maxLengthVarIntSize + maxEncodedSize;
            if (maxLengthVarIntSizeAndEncodedStringSize > limit) {
                // The string may not fit even into an empty buffer, so we encode into a temp array.
                byte[] encodedBytes = new byte[maxEncodedSize];
                int actualLength = Utf8Codec.encodeToArray(value, encodedBytes, 0, maxEncodedSize);
                writeRawVarint32(actualLength);
                writeByteArrayInternal(encodedBytes, 0, actualLength);
                return;
            }
            if (maxLengthVarIntSizeAndEncodedStringSize > limit - position) {
                // There is not sufficient space in the buffer.
                flushBuffer();
            }

            final int minLengthVarIntSize = CodedWriter.varintSize(value.length());
            final int startPos = position;
            try {
                final int length;
                if (minLengthVarIntSize == maxLengthVarIntSize) {
                    position = startPos + minLengthVarIntSize;
                    final int actualLength = Utf8Codec.encodeToArray(value, buffer, position, limit - position);
                    position = startPos;  // Since encodeToArray does not modify the position.
                    length = actualLength - startPos - minLengthVarIntSize;
                    writeVarint32(length);
                    position = actualLength;
                } else {
                    // The length prefix size is not known in advance, so compute the exact length first.
                    length = Utf8Codec.encodedLength(value);
                    writeVarint32(length);
                    position = Utf8Codec.encodeToArray(value, buffer, position, length);
                }
                totalBytesWritten += length;
            } catch (InvalidRangeException2 e) {
                // Roll back the change.
                totalBytesWritten -= position - startPos;
                position = startPos;
                throw e;
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new StreamException(e);
            }
        } catch (InvalidRangeException2 e) {
            handleInvalidString(value, e);
        }
    }

    @Override
    public void flushOutput() throws IOException {
        if (position > 0) {
            // Write to the real OutputStream.
            flushBuffer();
        }
    }

    /**
     * Writes a byte array, buffering it or writing large remainders straight to the output stream.
     */
    @Override
    public
    void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        if (limit - position >= length) {
            // We have room in the current buffer.
            System.arraycopy(value, offset, buffer, position, length);
            position += length;
            totalBytesWritten += length;
        } else {
            // Write extends past current buffer. Fill the rest of this buffer, then write the rest
            // directly to the output stream
            int bytesWritten = limit - position;
            System.arraycopy(value, offset, buffer, position, bytesWritten);
            offset += bytesWritten;
            length -= bytesWritten;
            position = limit;
            totalBytesWritten += bytesWritten;
            flushBuffer();

            // Now deal with the rest.
            // Since we have an output stream, this is our buffer and buffer offset == 0
            if (length <= limit) {
                // Fits in new buffer.
                System.arraycopy(value, offset, buffer, 0, length);
                position = length;
            } else {
                // Write is very big.  Let's do it all at once.
                out.write(value, offset, length);
            }
            totalBytesWritten += length;
        }
    }

    @Override
    public void writeByteArrayInternal(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }


    @Override
    public void writeRawByteBuffer(ByteBuffer buffer)
            throws IOException {
        int length = buffer.remaining();
        if (limit - position >= length) {
            // We have room in the current buffer.
            buffer.get(this.buffer, position, length);
            position += length;
            totalBytesWritten += length;
        } else {
            // Write extends past current buffer.  Fill the rest of this buffer and flush
            int bytesWritten = limit - position;
            buffer.get(this.buffer, position, bytesWritten);
            length -= bytesWritten;
            position = limit;
            totalBytesWritten += bytesWritten;
            flushBuffer();

            // Now deal with the rest.
            // Since we have an output stream, this is our buffer and position == 0 already.
            while (length > limit) {
                // Copy data into the buffer before writing it to the output stream.
                buffer.get(this.buffer, 0, limit);
                out.write(this.buffer, 0, limit);
                length -= limit;
                totalBytesWritten += limit;
            }
            // copy the rest into the internal buffer
            buffer.get(this.buffer, 0, length);
            position = length;
            totalBytesWritten += length;
        }
    }

    @Override
    public void writeByteBufferInternal(ByteBuffer buffer) throws IOException {
        writeRawByteBuffer(buffer);
    }

    private void requireSpace(final int n) throws IOException {
        if (limit - position < n) {
            flushBuffer();
        }
    }

    /**
     * Writes the given buffer to the output stream.
     */
    private void flushBuffer() throws IOException {
        out.write(buffer, 0, position);
        position = 0;
    }
}
