package app.core;

/** The {@link Transport} of a platform: supplies the one executor that the platform chose. */
public class DefaultTransport implements Transport {
    public final ServiceDefaults platform;
    public final HttpExecutor executor;

    public DefaultTransport(ServiceDefaults platform, HttpExecutor executor) {
        this.platform = platform;
        this.executor = executor;
    }

    @Override
    public HttpExecutor client() {
        return executor;
    }
}
