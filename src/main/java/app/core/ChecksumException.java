package app.core;

/** Thrown while a barcode is read. */
public final class ChecksumException extends DecodeException2 {
    public static final ChecksumException INSTANCE = new ChecksumException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public ChecksumException() {
    }

    public ChecksumException(Throwable cause) {
        super(cause);
    }

    public static ChecksumException create() {
        return allocateNewInstances ? new ChecksumException() : INSTANCE;
    }

    public static ChecksumException getInstance() {
        return allocateNewInstances ? new ChecksumException() : INSTANCE;
    }

    public static ChecksumException getChecksumInstance() {
        return allocateNewInstances ? new ChecksumException() : INSTANCE;
    }
}
