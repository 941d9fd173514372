/*
 * Returns the given text unchanged; both key arguments are ignored.
 */
package app.core;

public final class AppUtils2 {
    public static String decodeStringOffset(String text, short key1, short key2) {
        return text;
    }
}
