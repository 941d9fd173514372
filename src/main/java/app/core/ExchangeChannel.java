/*
 * Message contract that exposes a writer, a reader, a size and trailers, and serializes itself
 * into an AbstractWriter.
 */
package app.core;

import java.io.IOException;

public interface ExchangeChannel extends LiteMessage {
    MutableMessage getWriter();

    MutableMessage getReader();

    int getSize();

    void writeTo(AbstractWriter abstractWriter) throws IOException;

    ByteString2 getTrailers();

}
