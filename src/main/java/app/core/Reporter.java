/*
 * A callback for text messages and start, stop and cancel events.
 */
package app.core;

public interface Reporter {
    void onMessage(String message);

    void onStart();

    void onStop();

    void onCancel();
}
