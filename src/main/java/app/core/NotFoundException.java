package app.core;

/** Thrown while a barcode is read. */
public final class NotFoundException extends DecodeException2 {
    public static final NotFoundException INSTANCE = new NotFoundException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public NotFoundException() {
    }

    public NotFoundException(Throwable cause) {
        super(cause);
    }

    public static NotFoundException create() {
        return allocateNewInstances ? new NotFoundException() : INSTANCE;
    }

    public static NotFoundException getInstance() {
        return allocateNewInstances ? new NotFoundException() : INSTANCE;
    }

    public static NotFoundException getNotFoundInstance() {
        return allocateNewInstances ? new NotFoundException() : INSTANCE;
    }

    public static NotFoundException Ys() {
        return allocateNewInstances ? new NotFoundException() : INSTANCE;
    }
}
