/*
 * Holds two mutable static defaults: a double ratio and a String label.
 */
package app.core;

public class Defaults3 {
    public static double ratio = 0.0;

    public static String label = "";
}
