/*
 * Static label, ratio and counter values, starting empty or zero.
 */
package app.core;

public class SharedState2 {
    public static String label = "";
    public static double ratio = 0.0f;
    public static int counter = 0;
}
