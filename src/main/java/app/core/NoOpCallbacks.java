/*
 * Static hooks for count, index, level, name, start and stop events. Every method has an empty
 * body, so calling any of them has no effect.
 */
package app.core;

public class NoOpCallbacks {
    public static void onCount(int value) {
    }

    public static void onIndex(int value) {
    }

    public static void onLevel(int value) {
    }

    public static void onName(String charSequence) {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }
}
