package app.core;

import java.io.IOException;

/** The listener that takes no streams from the peer: refuses each one. */
public final class EmptyRequestBody extends RequestBody3 {
    @Override
    public void writeTo(Stream2 stream) throws IOException {
        stream.closeWithError(ErrorCode.REFUSED_STREAM);
    }
}
