package app.core;

/**
 * The outcome of a cloud request. Implementations take a success under one of the names below; each other
 * name hands it on to the next, so that a success reaches the one that is implemented.
 */
public interface ResultCallback9<T>
{
    void onError(final HttpErrorException p0);
    
    default void onSuccess(final T p0) {
        onResult(p0);
    }

    default void onResult(final T p0) {
        onResponse(p0);
    }

    default void onResponse(final T p0) {
        onDeviceInfo(p0);
    }

    default void onDeviceInfo(final T p0) {
        onDevicesFound2(p0);
    }

    default void onDevicesFound2(final T p0) {
        onFrame(p0);
    }

    default void onFrame(final T p0) {
        handleResult(p0);
    }

    default void handleResult(final T p0) {
        onSuccess(p0);
    }
}
