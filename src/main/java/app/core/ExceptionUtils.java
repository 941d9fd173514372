package app.core;

/**
 * Rethrows any throwable without having to declare it.
 */
public class ExceptionUtils {
    /**
     * Rethrows {@code t} unchanged, even if it is a checked exception.
     */
    public static void sneakyThrow(Throwable t) {
        ExceptionUtils.<RuntimeException>sneakyThrow2(t);
    }

    /**
     * The unchecked cast makes the compiler treat {@code t} as an unchecked
     * exception; at runtime the original throwable is thrown as it is.
     */
    private static <E extends Throwable> void sneakyThrow2(Throwable t) throws E {
        throw (E) t;
    }
}
