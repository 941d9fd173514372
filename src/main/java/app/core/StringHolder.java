package app.core;

/**
 * Shared text state.
 */
public final class StringHolder {
    public static String value = "";
}
