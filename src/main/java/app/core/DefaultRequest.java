package app.core;

/** Default {@link ClientFactory} that hands out a {@link ConfiguredCallFactory}. */
public class DefaultRequest extends ClientFactory {

    public DefaultRequest() {
        super(null);
    }

    public DefaultRequest(RequestMarker marker) {
        this();
    }

    @Override
    public CallFactory getCallFactory() {
        return new ComponentHolder2(this, new RequestExecutorImpl());
    }
}
