package app.core;

/** Thrown when a symbol's data does not follow its format ({@link FormatException} is one). */
public class XwW extends DecodeException2 {
    public static final XwW INSTANCE = new XwW();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public XwW() {
    }

    public XwW(Throwable cause) {
        super(cause);
    }

    public static XwW create() {
        return allocateNewInstances ? new XwW() : INSTANCE;
    }

    public static XwW getInstance() {
        return allocateNewInstances ? new XwW() : INSTANCE;
    }
}
