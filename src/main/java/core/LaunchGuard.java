package core;

/**
 * Called before a service or activity start; the callers go on whatever it does. It guards nothing here.
 */
public class LaunchGuard {
    public static void check() {
    }
}
