package app.core;

/**
 * A listener that a {@link CompletionSource} queues and notifies once it completes; each form of
 * the notify and cancel calls leads to the one that the listener implements.
 */
public interface Completable<TResult> {
    default void onComplete(Task<TResult> task) {
        onTaskComplete(task);
    }

    default void onTaskComplete(Task<TResult> task) {
        dispatch(task);
    }

    default void dispatch(Task<TResult> task) {
        addListener(task);
    }

    default void addListener(Task<TResult> task) {
        onComplete(task);
    }

    default void cancel() {
        removeListener();
    }

    default void removeListener() {
        cancel();
    }
}
