/*
 * Decode failure that by default is one shared instance with an empty stack trace, so throwing it
 * allocates nothing. When the base flag allocateNewInstances is set, each factory call builds a
 * fresh one.
 */
package app.core;

public final class PreallocatedException extends DecodeException2 {
    public static final PreallocatedException INSTANCE = new PreallocatedException();

    public PreallocatedException() {
    }

    public PreallocatedException(Throwable th) {
        super(th);
    }

    public static PreallocatedException create() {
        return DecodeException2.allocateNewInstances ? new PreallocatedException() : INSTANCE;
    }

    public static PreallocatedException createWith(Throwable th) {
        // In shared mode the cause th is dropped and INSTANCE is returned.
        return DecodeException2.allocateNewInstances ? new PreallocatedException(th) : INSTANCE;
    }

    static {
        INSTANCE.setStackTrace(DecodeException2.EMPTY_STACK_TRACE);
    }
}
