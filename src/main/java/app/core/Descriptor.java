package app.core;

import java.io.IOException;

/** A protocol message that can be encoded: its size, its bytes and its encoding onto a writer. */
public interface Descriptor {
    ByteString2 toByteString();

    int getSerializedSize();

    void writeTo(AbstractWriter output) throws IOException;
}
