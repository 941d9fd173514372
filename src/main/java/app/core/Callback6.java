package app.core;

public interface Callback6<T> {
    void onError(GeneralException generalException);

    /** A success: implementations take it under one of these names; each other name hands it on to the next. */
    default void onSuccess(T t) {
        onValue(t);
    }

    default void onValue(T t) {
        setFlag(t);
    }

    default void setFlag(T t) {
        set(t);
    }

    default void set(T t) {
        sendResult(t);
    }

    default void sendResult(T t) {
        onSuccess(t);
    }

    default void sendError(GeneralException generalException) {
        onError(generalException);
    }
}
