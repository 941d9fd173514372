package support;

/**
 * Called when the SDK client starts; the caller goes on whatever it does. It guards nothing here.
 */
public class StartupCheck {
    public static void run() {
    }
}
