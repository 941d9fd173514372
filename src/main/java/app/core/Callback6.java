package app.core;

public interface Callback6<T> {
    void onError(GeneralException generalException);

    void onSuccess(T t);
}
