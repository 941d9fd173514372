/*
 * Loading this class resets Counter3.count, scale and StringHolder.value, while id and retryCount
 * keep Java defaults.
 */
package app.core;

public class Defaults5 {
    public static String id;
    public static int retryCount;
    public static float scale;

    static {
        Counter3.count = 0;
        scale = 0.0f;
        StringHolder.value = "";
    }
}
