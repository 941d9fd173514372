package app.core;

/**
 * A list of primitives that can be made read-only: once {@link #makeImmutable()} has been called, the mutating
 * methods throw ({@link #ensureIsMutable()}).
 */
public abstract class ImmutableList<E> extends MutableGuardList<E> {
    public final void makeImmutable() {
        freeze();
    }

    public void trimToSize() {
        makeImmutable();
    }

    public void ensureIsMutable() {
        checkMutable();
    }

    /** A copy with room for the given number of elements; subclasses copy with {@code slice}. */
    @SuppressWarnings("unchecked")
    @Override
    public ListWithRandomAccess<E> withCapacity(int capacity) {
        return (ListWithRandomAccess<E>) ((ExtendedList<E>) this).slice(capacity);
    }
}
