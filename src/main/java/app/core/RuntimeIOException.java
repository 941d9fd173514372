package app.core;

import java.io.IOException;

/**
 * Unchecked wrapper of the I/O failure that stopped a connection from being set up on any route.
 */
public final class RuntimeIOException extends RuntimeException {
    public RuntimeIOException(IOException cause) {
        super(cause);
    }
}
