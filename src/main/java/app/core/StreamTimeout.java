package app.core;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** The read or write timeout of an HTTP/2 stream: when it runs out, the stream is canceled. */
public final class StreamTimeout extends Guard {
    public final Stream2 stream;

    public StreamTimeout(Stream2 stream) {
        this.stream = stream;
    }

    @Override
    public void timedOut() {
        stream.closeLater(ErrorCode.CANCEL);
    }

    @Override
    public IOException wrapTimeout(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException();
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /** Ends the timed operation; throws if the timeout ran out meanwhile. */
    public void exitAndThrowIfTimedOut() throws IOException {
        if (exit()) {
            throw wrapTimeout(null);
        }
    }
}
