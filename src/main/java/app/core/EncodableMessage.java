/*
 * Declares a message that exposes its codec, descriptor, header and footer messages and version,
 * and can write itself to output streams, a CodedWriter or a byte array.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public interface EncodableMessage extends Base {
    MessageParser<? extends EncodableMessage> getCodec();

    ByteString getDescriptor();

    ProtoMessage getFooter();

    ProtoMessage getHeaders();

    int getVersion();

    void writeBody(OutputStream outputStream) throws IOException;

    void writeHeader(OutputStream outputStream) throws IOException;

    void attachSink(CodedWriter output) throws IOException;

    byte[] toByteArray();
}
