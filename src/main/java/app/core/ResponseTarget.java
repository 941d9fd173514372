/*
 * Call factory that pairs ServiceDefaults with a RequestExecutor and returns the executor as
 * given; the source is only stored.
 */
package app.core;

public class ResponseTarget implements CallFactory {
    public final ServiceDefaults source;

    public final RequestExecutor target;

    public ResponseTarget(ServiceDefaults source, RequestExecutor target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public RequestExecutor getTarget() {
        return this.target;
    }
}
