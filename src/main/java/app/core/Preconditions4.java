package app.core;

import java.util.Objects;

/**
 * Argument checks that throw on failure: null through Objects.requireNonNull, and a false
 * condition through an IllegalArgumentException with no message.
 */
public final class Preconditions4 {
    public static <T> T requireNonNull(T obj) {
        return (T) Objects.requireNonNull(obj);
    }

    public static void checkArgument(boolean success) {
        if (!success) {
            throw new IllegalArgumentException();
        }
    }
}
