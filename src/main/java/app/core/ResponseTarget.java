package app.core;

public class ResponseTarget implements CallFactory {
    public final Response3 source;

    public final RequestExecutor target;

    public ResponseTarget(Response3 source, RequestExecutor target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public RequestExecutor getTarget() {
        return this.target;
    }
}
