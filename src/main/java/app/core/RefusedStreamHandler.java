/*
 * Writes a stream reset carrying the REFUSED_STREAM error code to the given stream.
 */
package app.core;

import java.io.IOException;

public final class RefusedStreamHandler implements ProtoWriter {
    @Override
    public void writeTo(Stream stream) throws IOException {
        stream.sendRstStream(ErrorCode.REFUSED_STREAM);
    }
}
