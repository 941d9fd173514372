package app.core;

/**
 * Receives the result of an asynchronous service call: the converted body with the response, or
 * the failure. Implementations define one name of each pair; the other name answers the same.
 */
public interface Callback<T> {
    default void onEvent(T result, Context2 response) {
        onNext(result, response);
    }

    default void onNext(T result, Context2 response) {
        onEvent(result, response);
    }

    default void onError(HttpClientException error) {
        onSubscribe(error);
    }

    default void onSubscribe(HttpClientException error) {
        onError(error);
    }

    default void call(HttpClientException error) {
        onError(error);
    }
}
