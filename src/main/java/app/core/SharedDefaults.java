/*
 * Holds two public static fields that any class may overwrite after initialization.
 */
package app.core;

public class SharedDefaults {
    public static String label;
    public static double scale;

    static {
        scale = 0.0;
        label = "";
    }
}
