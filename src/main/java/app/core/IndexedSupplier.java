package app.core;

public interface IndexedSupplier<E extends NumberProvider> {
    /**
     * Gets a result related to the given index.
     *
     * @param index index of required result
     * @return a result
     */
    E getItem(int index);

}
