/*
 * Holds one mutable static double, scale, starting at 0 and shared by every caller with no
 * synchronization.
 */
package app.core;

public class ScalarHolder {
    public static double scale = 0;
}
