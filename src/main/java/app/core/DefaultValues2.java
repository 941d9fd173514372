/*
 * Mutable static defaults: a zero count, an empty label and a zero ratio.
 */
package app.core;

public class DefaultValues2 {
    public static int defaultCount = 0;
    public static String defaultLabel = "";
    public static double defaultRatio = 0.0d;
}
