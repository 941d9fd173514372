/*
 * CallFactory that pairs a DefaultRequest with a RequestExecutorImpl; getSecond hands out only the
 * executor, while the request stays reachable through the public first field.
 */
package app.core;

public class ComponentHolder2 implements CallFactory {
    public final DefaultRequest first;
    public final RequestExecutorImpl second;

    public ComponentHolder2(DefaultRequest request, RequestExecutorImpl executor) {
        this.first = request;
        this.second = executor;
    }

    @Override // app.core.CallFactory
    public RequestExecutor getSecond() {
        return this.second;
    }
}
