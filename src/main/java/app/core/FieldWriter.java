package app.core;

import java.io.IOException;

/** Writes the fields of a message, one call a field, onto an output in the wire format. */
public interface FieldWriter {
    FieldOrder fieldOrder();

    void writeInt64(int fieldNumber, long value) throws IOException;

    void writeUInt64(int fieldNumber, long value) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeBytes(int fieldNumber, ByteString2 value) throws IOException;

    void writeStartGroup(int fieldNumber) throws IOException;

    void writeEndGroup(int fieldNumber) throws IOException;

    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;
}
