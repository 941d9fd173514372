/*
 * An IOException with three constructors: message only, message with cause, or cause only, which
 * leaves the message null.
 */
package app.core;

import java.io.IOException;

public final class CodecIOException extends IOException {

    public static final long SERIAL_VERSION = 1L;

    public CodecIOException(final String detailMessage) {
        super(detailMessage);
    }

    public CodecIOException(final String detailMessage, final Throwable cause) {
        super(detailMessage);
        // The cause is attached with initCause, which can succeed only once per throwable.
        initCause(cause);
    }

    public CodecIOException(final Throwable cause) {
        initCause(cause);
    }

}
