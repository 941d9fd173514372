package app.core;

/** A result that holds resources which its user must give back. */
public interface CursorBase {
    /** Gives the resources back. */
    void close();

    /** The same as {@link #close}. */
    default void release() {
        close();
    }
}
