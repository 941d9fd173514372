package app.core;

/** Thrown while a barcode is read. */
public final class CodeNotFoundException extends DecodeException2 {
    public static final CodeNotFoundException INSTANCE = new CodeNotFoundException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public CodeNotFoundException() {
    }

    public CodeNotFoundException(Throwable cause) {
        super(cause);
    }

    public static CodeNotFoundException create() {
        return allocateNewInstances ? new CodeNotFoundException() : INSTANCE;
    }

    public static CodeNotFoundException getInstance() {
        return allocateNewInstances ? new CodeNotFoundException() : INSTANCE;
    }
}
