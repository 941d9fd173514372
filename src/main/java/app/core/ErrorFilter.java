package app.core;

/**
 * Helpers of object equality and description: each form of {@code equal} tells whether two values
 * are both null or equal.
 */
public final class ErrorFilter {

    private ErrorFilter() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean matches(Object a, Object b) {
        return equal(a, b);
    }

    /** Tells whether the code is the one already seen. */
    public static boolean shouldIgnore(Object seen, Object code) {
        return equal(seen, code);
    }

    public static int hash(Object... values) {
        return java.util.Arrays.hashCode(values);
    }

    public static String stringOf(Object o) {
        return String.valueOf(o);
    }

    public static FieldStringBuilder toStringHelper(Object self) {
        return new FieldStringBuilder(self.getClass().getSimpleName());
    }
}
