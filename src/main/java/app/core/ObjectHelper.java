package app.core;

/** Null-safe equality of two references. */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
