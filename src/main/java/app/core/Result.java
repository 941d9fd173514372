package app.core;

/** The response of a call together with its converted body. */
public final class Result {
    public final Context2 response;
    public final Object body;

    public Result(Context2 response, Object body) {
        this.response = response;
        this.body = body;
    }
}
