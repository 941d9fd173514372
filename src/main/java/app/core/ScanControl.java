package app.core;

/**
 * Drives periodic scanning: scan windows and pauses whose lengths follow the settings and
 * whether the app is in the foreground. Implementations override one form of each call; the
 * first form hands the call on to the second.
 */
public interface ScanControl extends AlarmHandler {

    @Override
    default void handle(AlarmConstants kind) {
        onAlarm(kind);
    }

    default void updateTarget(LongPair settings, ScanMode appState) {
        updateSettings(settings, appState);
    }

    default void updateSettings(LongPair settings, ScanMode appState) {
    }

    /** Starts scanning if the scanner can; tells whether scanning runs. */
    default boolean isReady() {
        return startScanning();
    }

    default boolean startScanning() {
        return false;
    }

    /** An alarm went off: starts the next scan window. */
    default void requestPreview(AlarmConstants kind) {
        onAlarm(kind);
    }

    default void onAlarm(AlarmConstants kind) {
    }

    void stop();

    void destroy();
}
