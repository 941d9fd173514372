/*
 * Holds one shared static int counter that starts at zero and has no synchronization.
 */
package app.core;

public class CounterHolder {
    public static int count = 0;
}
