package app.core;

public interface IndexedSupplier<E extends NumberProvider> {
    /**
     * Gets a result related to the given index.
     *
     * @param index index of required result
     * @return a result
     */
    E getItem(int index);

    /** The same as {@link #getItem(int)}: the value with this number, or null. */
    default E findValueByNumber(int number) {
        return getItem(number);
    }

}
