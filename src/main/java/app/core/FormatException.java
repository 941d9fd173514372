package app.core;

/** Thrown while a barcode is read. */
public final class FormatException extends XwW {
    public static final FormatException INSTANCE = new FormatException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public FormatException() {
    }

    public FormatException(Throwable cause) {
        super(cause);
    }

    public static FormatException create() {
        return allocateNewInstances ? new FormatException() : INSTANCE;
    }

    public static FormatException getInstance() {
        return allocateNewInstances ? new FormatException() : INSTANCE;
    }

    public static FormatException getFormatInstance() {
        return allocateNewInstances ? new FormatException() : INSTANCE;
    }
}
