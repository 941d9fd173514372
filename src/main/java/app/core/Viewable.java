package app.core;

/** Receives the exception of a task that failed; each form leads to the one that is implemented. */
public interface Viewable {
    default void onFailure(Exception error) {
        setException(error);
    }

    default void setException(Exception error) {
        onError(error);
    }

    default void onError(Exception error) {
        onFailure(error);
    }
}
