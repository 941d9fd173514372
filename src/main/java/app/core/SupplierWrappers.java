package app.core;

/** Wraps suppliers. */
public final class SupplierWrappers {
    private SupplierWrappers() {
    }

    /** A supplier that asks {@code delegate} once, on first use, and then keeps its value. */
    public static <T> Supplier2<T> memoize(Supplier2<T> delegate) {
        return delegate instanceof MemoizingSupplier2 ? delegate : new MemoizingSupplier2<>(delegate);
    }
}
