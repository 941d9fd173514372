package app.core;

/**
 * Static shared state.
 */
public class SharedState3 {

    public static double scale = 0.0;
    public static String label = "";

}
