/*
 * Holds one mutable static long timestamp, shared across the process.
 */
package app.core;

public final class Clock2 {
    public static long timestamp;
}
