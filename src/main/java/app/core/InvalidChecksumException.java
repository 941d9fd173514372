package app.core;

/** Thrown while a barcode is read. */
public final class InvalidChecksumException extends DecodeException2 {
    public static final InvalidChecksumException INSTANCE = new InvalidChecksumException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public InvalidChecksumException() {
    }

    public InvalidChecksumException(Throwable cause) {
        super(cause);
    }

    public static InvalidChecksumException create() {
        return allocateNewInstances ? new InvalidChecksumException() : INSTANCE;
    }

    public static InvalidChecksumException getInstance() {
        return allocateNewInstances ? new InvalidChecksumException() : INSTANCE;
    }
}
