package app.core;

import java.io.IOException;

/** Thrown when bytes do not hold a valid protocol message. */
public class InvalidMessageException extends IOException {
    public static final long serialVersionUID = 1L;

    public InvalidMessageException(String description) {
        super(description);
    }

    public InvalidMessageException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
