package app.core;

import com.google.common.base.Strings;

/**
 * Argument and state checks of the beacon SDK: each throws when its condition fails, with the
 * message it is given.
 */
public final class Preconditions6 {

    private Preconditions6() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    /** Throws when the object, looked up before, is not there. */
    public static <T> T checkExists(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireValid(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }
}
