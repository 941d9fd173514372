package app.core;

/**
 * A failure of the key-value store ({@link StoreHub}, {@link PrefStore}).
 */
public class StoreException extends RuntimeException {
    public StoreException(String message) {
        super(message);
    }

    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
