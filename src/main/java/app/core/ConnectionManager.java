package app.core;

/**
 * Hears how the write of an authorization string to a beacon went ({@link CharacteristicOperator}): the beacon
 * accepted it, refused it with an error, or the write itself failed. Callers and listeners name each of the
 * three under several names: each name forwards round its group, and a listener overrides one name of each.
 */
public interface ConnectionManager {

    // accepted

    default void onReady() {
        onCancel();
    }

    default void onCancel() {
        onStart();
    }

    default void onStart() {
        onReady();
    }

    // refused

    default void onFailure(DownloadException exception) {
        dispatch(exception);
    }

    default void dispatch(DownloadException exception) {
        onMessage(exception);
    }

    default void onMessage(DownloadException exception) {
        onFailure(exception);
    }

    // the write failed

    default void onStateChanged() {
        onRefresh();
    }

    default void onRefresh() {
        onStop();
    }

    default void onStop() {
        onStateChanged();
    }
}
