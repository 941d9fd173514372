package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Checks of arguments and state that throw when a condition fails. */
public final class Preconditions3 {

    private Preconditions3() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgumentFormatted(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, Object message) {
        checkStateWithMessage(condition, message);
    }

    public static void checkStateWithMessage(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkStateFormatted(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        return checkNotNullWithMessage(reference, message);
    }

    public static <T> T checkNotNullWithMessage(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException();
        }
        return string;
    }

    public static String checkNotEmptyWithMessage(String string, Object message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }

    /** Throws unless the caller runs on the thread of {@code handler}'s looper. */
    public static void checkLooperWithMessage(Handler handler, String message) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws if the caller runs on the main thread. */
    public static void checkNotMainThreadState(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
