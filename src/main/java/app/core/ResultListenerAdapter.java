package app.core;

public class ResultListenerAdapter implements ResultCallback9<DiscoveryResult> {
    public final Callback6 resultSink;
    public final SessionHandler sessionHandler;

    public ResultListenerAdapter(SessionHandler sessionHandler2, Callback6 resultSink2) {
        this.sessionHandler = sessionHandler2;
        this.resultSink = resultSink2;
    }

    @Override
    public void onSuccess(DiscoveryResult scenario) {
        if (scenario.payload == null || scenario.info.device == null) {
            this.resultSink.onSuccess(null);
        } else {
            this.resultSink.onSuccess(scenario.info.device.address);
        }
    }

    @Override
    public void onError(HttpErrorException e) {
        this.resultSink.onError(new GeneralException(e));
    }
}
