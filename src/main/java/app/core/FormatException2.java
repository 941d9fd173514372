package app.core;

/** Thrown while a barcode is read. */
public final class FormatException2 extends DecodeException2 {
    public static final FormatException2 INSTANCE = new FormatException2();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public FormatException2() {
    }

    public FormatException2(Throwable cause) {
        super(cause);
    }

    public static FormatException2 create() {
        return allocateNewInstances ? new FormatException2() : INSTANCE;
    }

    public static FormatException2 getInstance() {
        return allocateNewInstances ? new FormatException2() : INSTANCE;
    }
}
