package app.core;

/** A {@link Transport} that always supplies the one executor it was built with. */
public class ScanCallbackInterceptor implements Transport {
    public final RequestBuilder builder;
    public final HttpExecutor executor;

    public ScanCallbackInterceptor(RequestBuilder builder, HttpExecutor executor) {
        this.builder = builder;
        this.executor = executor;
    }

    @Override
    public HttpExecutor client() {
        return executor;
    }
}
