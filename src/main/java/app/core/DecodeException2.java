package app.core;

/**
 * The base of the exceptions thrown while a barcode is read. Instances are shared (without stack trace) unless
 * {@link #allocateNewInstances} is set.
 */
public abstract class DecodeException2 extends Exception {
    public static boolean allocateNewInstances = false;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public DecodeException2() {
    }

    public DecodeException2(Throwable cause) {
        super(cause);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return allocateNewInstances ? super.fillInStackTrace() : this;
    }
}
