/*
 * Holds one mutable static double, starting at zero, that every caller reads and writes.
 */
package app.core;

public class TimeOffsets {
    public static double offset = 0.0d;
}
