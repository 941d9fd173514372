package app.core;

import java.io.IOException;

/**
 * A source of a response body that an HTTP/1 connection reads. At the end of the body it hands the
 * connection back: to its pool, or closed, as the exchange asked.
 */
public abstract class AbstractSource implements StreamSource2 {
    public final ConnectionIo io;
    public boolean closed;

    public AbstractSource(ConnectionIo io, AccessTag tag) {
        this.io = io;
    }

    @Override
    public Timeout timeout() {
        return ConnectionIo.getSource(io).timeout();
    }

    /** The body was read to its end; {@code recyclable} if the connection may carry another exchange. */
    public final void readTrailers(boolean recyclable) throws IOException {
        io.endOfInput(recyclable);
    }

    /** The body can't be read to its end: the connection is closed. */
    public final void abortConnection() {
        io.unexpectedEndOfInput();
    }
}
