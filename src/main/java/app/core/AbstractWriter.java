package app.core;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Encodes protocol message fields (of the messages over {@link ByteString2}) in the wire format; the subclasses
 * write into an array or a buffer.
 */
public abstract class AbstractWriter extends ByteOutput {
    public static final Logger LOGGER = Logger.getLogger(AbstractWriter.class.getName());
    public static final boolean HAS_UNSAFE_ARRAY_OPERATIONS = Memory.UNSAFE != null;

    /** The field writer that wraps this output, once one does. */
    public FieldWriter wrapper;

    public AbstractWriter() {
    }

    public AbstractWriter(Object unused) {
        this();
    }

    public static boolean supportsUnsafeWrites() {
        return HAS_UNSAFE_ARRAY_OPERATIONS;
    }

    public static AbstractWriter forBytes(byte[] flatArray) {
        return new ByteArrayCodedOutput(flatArray, 0, flatArray.length);
    }

    public static AbstractWriter wrap(byte[] flatArray) {
        return forBytes(flatArray);
    }

    public static int computeTagSize(int fieldNumber) {
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    public static int varintSize(int value) {
        return computeUInt32SizeNoTag(value);
    }

    public static int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt64SizeNoTag(long value) {
        if ((value & (~0L << 7)) == 0L) {
            return 1;
        }
        if (value < 0L) {
            return 10;
        }
        int n = 2;
        if ((value & (~0L << 35)) != 0L) {
            n += 4;
            value >>>= 28;
        }
        if ((value & (~0L << 21)) != 0L) {
            n += 2;
            value >>>= 14;
        }
        if ((value & (~0L << 14)) != 0L) {
            n += 1;
        }
        return n;
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeFixed32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeFixed64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeBytesSizeNoTag(ByteString2 value) {
        int size = value.size();
        return computeUInt32SizeNoTag(size) + size;
    }

    public static int computeBytesSize(int fieldNumber, ByteString2 value) {
        return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
    }

    /** The size of a message set item: its group tags, the type id and the message bytes. */
    public static int computeMessageSetItemSize(int fieldNumber, ByteString2 value) {
        return (computeTagSize(1) << 1) + computeTagSize(2) + computeUInt32SizeNoTag(fieldNumber)
                + computeBytesSize(3, value);
    }

    public static int tagSize(int fieldNumber) {
        return computeTagSize(fieldNumber);
    }

    public static int uInt64Size(int fieldNumber, long value) {
        return computeUInt64Size(fieldNumber, value);
    }

    public static int fixed32Size(int fieldNumber, int value) {
        return computeFixed32Size(fieldNumber, value);
    }

    public static int fixed64Size(int fieldNumber, long value) {
        return computeFixed64Size(fieldNumber, value);
    }

    public static int bytesSize(int fieldNumber, ByteString2 value) {
        return computeBytesSize(fieldNumber, value);
    }

    public static int messageSetItemSize(int fieldNumber, ByteString2 value) {
        return computeMessageSetItemSize(fieldNumber, value);
    }

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    /** Its subclasses implement this or {@link #writeStringField}; each leads to the other. */
    public void writeString(int fieldNumber, String value) throws IOException {
        writeStringField(fieldNumber, value);
    }

    public void writeStringField(int fieldNumber, String value) throws IOException {
        writeString(fieldNumber, value);
    }

    /** Its subclasses implement this or {@link #writeMessageOfSchema}; each leads to the other. */
    public void writeMessage(int fieldNumber, ExchangeChannel value) throws IOException {
        writeMessageOfSchema(fieldNumber, value);
    }

    public void writeMessageOfSchema(int fieldNumber, ExchangeChannel value) throws IOException {
        writeMessage(fieldNumber, value);
    }

    public abstract void writeMessageWithSchema(int fieldNumber, ExchangeChannel value, Codec schema) throws IOException;

    /** Its subclasses implement this or {@link #writeGroupOfSchema}; each leads to the other. */
    public void writeGroupMessage(int fieldNumber, ExchangeChannel value) throws IOException {
        writeGroupOfSchema(fieldNumber, value);
    }

    public void writeGroupOfSchema(int fieldNumber, ExchangeChannel value) throws IOException {
        writeGroupMessage(fieldNumber, value);
    }

    /** Its subclasses implement this or {@link #writeMessage}; each leads to the other. */
    public void writeLazyMessage(int fieldNumber, ByteString2 value) throws IOException {
        writeMessage(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, ByteString2 value) throws IOException {
        writeLazyMessage(fieldNumber, value);
    }

    /** Its subclasses implement this or {@link #writeGroup}; each leads to the other. */
    public void writeLazyGroup(int fieldNumber, ByteString2 value) throws IOException {
        writeGroup(fieldNumber, value);
    }

    public void writeGroup(int fieldNumber, ByteString2 value) throws IOException {
        writeLazyGroup(fieldNumber, value);
    }

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    /** Its subclasses implement this or {@link #writeRawVarint32}; each leads to the other. */
    public void writeUInt32NoTag(int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeRawVarint32(int value) throws IOException {
        writeUInt32NoTag(value);
    }

    public abstract void writeVarint64(long value) throws IOException;

    /** Its subclasses implement this or {@link #writeSchemaNoTag}; each leads to the other. */
    public void writeMessageNoTag(ExchangeChannel value) throws IOException {
        writeSchemaNoTag(value);
    }

    public void writeSchemaNoTag(ExchangeChannel value) throws IOException {
        writeMessageNoTag(value);
    }

    /** Its subclasses implement this or {@link #writeSchemaMessageNoTag}; each leads to the other. */
    public void writeMessageNoTagWithSchema(ExchangeChannel value, Codec schema) throws IOException {
        writeSchemaMessageNoTag(value, schema);
    }

    public void writeSchemaMessageNoTag(ExchangeChannel value, Codec schema) throws IOException {
        writeMessageNoTagWithSchema(value, schema);
    }

    /** Its subclasses implement this or {@link #writeMessageNoTag}; each leads to the other. */
    public void writeLazyNoTag(ByteString2 value) throws IOException {
        writeMessageNoTag(value);
    }

    public void writeMessageNoTag(ByteString2 value) throws IOException {
        writeLazyNoTag(value);
    }

    public abstract void writeByteArrayNoTag(byte[] value, int offset, int length) throws IOException;

    public abstract void writeByteArray(byte[] value, int offset, int length) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;

    /** Its subclasses implement this or {@link #sync}; each leads to the other. */
    public void flush() throws IOException {
        sync();
    }

    public void sync() throws IOException {
        flush();
    }

    public abstract int spaceLeft();

    /** Throws unless the writer has filled its array exactly. */
    public final void checkNoSpaceLeft() {
        if (spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public final void inefficientWriteStringNoTag(String value, IndexRangeException cause) throws IOException {
        writeStringFallback(value, cause);
    }

    public final void throwError() {
        checkNoSpaceLeft();
    }

    /** Writes a string that holds unpaired surrogates through the JDK's encoder (which replaces them). */
    public final void writeStringFallback(String value, IndexRangeException cause) throws IOException {
        LOGGER.log(Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);
        byte[] bytes = value.getBytes(Checks.UTF_8);
        try {
            writeUInt32NoTag(bytes.length);
            writeByteArray(bytes, 0, bytes.length);
        } catch (IndexOutOfBoundsException e) {
            throw new StreamException2(e);
        }
    }
}
