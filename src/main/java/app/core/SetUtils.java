package app.core;

import java.util.Set;

/**
 * Helpers of the immutable sets.
 */
public final class SetUtils {

    private SetUtils() {
    }

    /** The hash code that {@link Set#hashCode()} specifies: the sum of the elements' hash codes. */
    public static int hashCodeOf(Set<?> set) {
        int hashCode = 0;
        for (Object o : set) {
            hashCode += o != null ? o.hashCode() : 0;
        }
        return hashCode;
    }
}
