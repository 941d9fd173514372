package app.core;

/** Thrown while a barcode is read. */
public final class PatternNotFoundException extends DecodeException2 {
    public static final PatternNotFoundException INSTANCE = new PatternNotFoundException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public PatternNotFoundException() {
    }

    public PatternNotFoundException(Throwable cause) {
        super(cause);
    }

    public static PatternNotFoundException create() {
        return allocateNewInstances ? new PatternNotFoundException() : INSTANCE;
    }

    public static PatternNotFoundException getInstance() {
        return allocateNewInstances ? new PatternNotFoundException() : INSTANCE;
    }
}
