package app.core;

/**
 * Told when the app goes to the background or comes back to the foreground.
 */
public interface Listener2 {
    void onToggled(boolean inBackground);
}
