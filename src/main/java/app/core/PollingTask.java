package app.core;

/**
 * Called first when the application is created; the caller goes on whatever it does. It starts nothing here.
 */
public class PollingTask {
    public static void start() {
    }
}
