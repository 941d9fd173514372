package app.core;

/**
 * Null and index checks of the immutable collections: each throws when its condition fails.
 */
public final class NullChecker {

    private NullChecker() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T ensureNotNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** Checks that the index names an element of a list or array of the given size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }
}
