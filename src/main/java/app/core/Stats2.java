/*
 * Holds a count and a rate in static fields that all code in the process shares.
 */
package app.core;

public class Stats2 {
    public static int count = 0;
    public static double rate = 0;
}
