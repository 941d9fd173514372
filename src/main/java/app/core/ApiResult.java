package app.core;

/**
 * The answer to an asynchronous call of a remote service: the HTTP response together with the
 * body converted to the type that the call declares.
 */
public final class ApiResult {
    public final HttpResponse response;
    public final Object body;

    public ApiResult(HttpResponse response, Object body) {
        this.response = response;
        this.body = body;
    }
}
