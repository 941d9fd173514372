package app.core;

import javax.annotation.Nullable;

/** The outcome of an HTTP call of a service interface: the raw response, and its body as an object or, on failure, the error body. */
public final class Response2<T> {
    public final Response4 rawResponse;
    @Nullable public final T body;
    @Nullable public final ResponseBody3 errorBody;

    private Response2(Response4 rawResponse, @Nullable T body, @Nullable ResponseBody3 errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** A successful response (2xx) with {@code body}. */
    public static <T> Response2<T> success(@Nullable T body, Response4 rawResponse) {
        if (rawResponse == null) throw new NullPointerException();
        if (!rawResponse.isSuccessful()) throw new IllegalArgumentException();
        return new Response2<>(rawResponse, body, null);
    }

    /** A failed response with its error body. */
    public static <T> Response2<T> error(ResponseBody3 body, Response4 rawResponse) {
        if (body == null) throw new NullPointerException();
        if (rawResponse == null) throw new NullPointerException();
        if (rawResponse.isSuccessful()) throw new IllegalArgumentException();
        return new Response2<>(rawResponse, null, body);
    }

    public Response4 raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public int getStatusCode() {
        return code();
    }

    public String message() {
        return rawResponse.message();
    }

    public String getStatusText() {
        return message();
    }

    public Headers headers() {
        return rawResponse.headers();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    @Nullable
    public T body() {
        return body;
    }

    @Nullable
    public ResponseBody3 errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
