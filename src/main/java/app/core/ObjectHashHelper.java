package app.core;

import java.util.Arrays;

/** Equality, hash and description helpers for value objects. */
public final class ObjectHashHelper {

    private ObjectHashHelper() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object subject) {
        return new ToStringHelper(subject);
    }

    public static ToStringHelper describe(Object subject) {
        return toStringHelper(subject);
    }
}
