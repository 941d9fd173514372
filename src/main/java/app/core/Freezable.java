package app.core;

/**
 * Types implementing this interface can produce a frozen copy of their contents and check
 * whether their contents are valid.
 */
public interface Freezable<T> {

    /**
     * Checks that the contents of the fields are valid.
     *
     * @return true if the invariants are observed in this instance.
     */
    boolean isDataValid();

    /**
     * @return an immutable copy of the contents of this type.
     */
    T freeze();
}
