/*
 * Static fields shared by all code in the process and freely overwritten.
 */
package app.core;

public class SharedState {
    public static String lastName = "";
    public static double lastValue = 0.0;
}
