package app.core;

/**
 * Shared text state.
 */
public final class StatusHolder {
    public static String text = "";
}
