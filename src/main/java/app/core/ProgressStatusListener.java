package app.core;

/**
 * Hears the status broadcasts of a device's firmware update ({@link StatusReceiver}): each step of the update,
 * its progress and its error, for the device whose address the broadcast names. {@link StatusReceiver} calls the
 * first group of names; {@link NoOpListener} overrides the second. Where a name of the first group stands for
 * the same step as one of the second, it forwards to it; every other method does nothing unless overridden.
 */
public interface ProgressStatusListener {

    // the names that StatusReceiver calls

    default void onQueued(String deviceAddress) {
    }

    default void onPending(String deviceAddress) {
    }

    default void onConnecting(String deviceAddress) {
    }

    default void onStarted(String deviceAddress) {
        onStart(deviceAddress);
    }

    default void onWaiting(String deviceAddress) {
    }

    default void onProgress(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
    }

    default void onResumed(String deviceAddress) {
        onResume(deviceAddress);
    }

    default void onPaused(String deviceAddress) {
        onPause(deviceAddress);
    }

    default void onFinished(String deviceAddress) {
        onFinish(deviceAddress);
    }

    default void onRejected(String deviceAddress) {
    }

    default void onCancelled(String deviceAddress) {
    }

    default void onError(String deviceAddress, int error, int errorType, String message) {
        onEvent(deviceAddress, error, errorType, message);
    }

    // the names that NoOpListener overrides

    default void onStart(String deviceAddress) {
    }

    default void onEvent(String deviceAddress, int error, int errorType, String message) {
    }

    default void onStop(String deviceAddress) {
    }

    default void onPause(String deviceAddress) {
    }

    default void onResume(String deviceAddress) {
    }

    default void onCreate(String deviceAddress) {
    }

    default void onDestroy(String deviceAddress) {
    }

    default void onError(String deviceAddress) {
    }

    default void onFinish(String deviceAddress) {
    }

    default void onLoad(String deviceAddress) {
    }

    default void onRender(String deviceAddress) {
    }
}
