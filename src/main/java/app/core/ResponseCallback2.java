/*
 * Callback for an HTTP call that receives either the response or the throwable that ended the
 * call.
 */
package app.core;

public interface ResponseCallback2<T> {
    void onResponse(HttpCall<T> call, Response2<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
