/*
 * Interface whose default getHandle returns getResultBuilder, so implementers supply only that
 * method.
 */
package app.core;

public interface ResultQuery<O extends EmptyHolder24> {
    TypedHandle<O> getResultBuilder();

    default TypedHandle<O> getHandle() {
        return getResultBuilder();
    }
}
