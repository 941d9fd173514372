package app.core;

/** Thrown while a barcode is read. */
public final class ReadFailedException extends DecodeException2 {
    public static final ReadFailedException INSTANCE = new ReadFailedException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public ReadFailedException() {
    }

    public ReadFailedException(Throwable cause) {
        super(cause);
    }

    public static ReadFailedException create() {
        return allocateNewInstances ? new ReadFailedException() : INSTANCE;
    }

    public static ReadFailedException getInstance() {
        return allocateNewInstances ? new ReadFailedException() : INSTANCE;
    }
}
