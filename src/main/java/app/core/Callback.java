package app.core;

/**
 * Receives the result of an asynchronous service call: the converted body with the response, or
 * the failure. Implementations define one name of each event; the names call each other in one
 * direction only ({@code onEvent} to {@code onNext} to {@code save}, and {@code call} to
 * {@code onError} to {@code onSubscribe} to {@code onFailure}), so that a call never loops.
 */
public interface Callback<T> {
    default void onEvent(T result, Context2 response) {
        onNext(result, response);
    }

    default void onNext(T result, Context2 response) {
        save(result, response);
    }

    default void save(T result, Context2 response) {
    }

    default void call(HttpClientException error) {
        onError(error);
    }

    default void onError(HttpClientException error) {
        onSubscribe(error);
    }

    default void onSubscribe(HttpClientException error) {
        onFailure(error);
    }

    default void onFailure(HttpClientException error) {
    }
}
