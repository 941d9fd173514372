/*
 * Keeps one shared static int counter, starting at zero, read through getCount.
 */
package app.core;

public class Counter2 {
    public static int count = 0; // Initialize to 0

    public static int getCount() {
        return count;
    }
}
