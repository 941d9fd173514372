package app.core;

/** Receives the result of a task that succeeded; each form leads to the one that is implemented. */
public interface Consumer2<TResult> {
    default void accept(TResult result) {
        onSuccess(result);
    }

    default void onSuccess(TResult result) {
        setResult(result);
    }

    default void setResult(TResult result) {
        onComplete(result);
    }

    default void onComplete(TResult result) {
        accept(result);
    }
}
