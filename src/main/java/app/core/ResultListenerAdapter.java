/*
 * Turns a DiscoveryResult callback into a Callback6 result: success delivers the indoor location's
 * name, and an HttpErrorException is wrapped in a GeneralException.
 */
package app.core;

public class ResultListenerAdapter implements ResultCallback9<DiscoveryResult> {
    public final Callback6 resultSink;
    public final MessageSubscriber sessionHandler;

    public ResultListenerAdapter(MessageSubscriber sessionHandler2, Callback6 resultSink2) {
        this.sessionHandler = sessionHandler2;
        this.resultSink = resultSink2;
    }

    @Override
    public void onSuccess(DiscoveryResult scenario) {
        // A missing response or indoorLocation is reported as a success with null, not as an
        // error.
        if (scenario.response == null || scenario.response.indoorLocation == null) {
            this.resultSink.onSuccess(null);
        } else {
            this.resultSink.onSuccess(scenario.response.indoorLocation.name);
        }
    }

    @Override
    public void onError(HttpErrorException e) {
        this.resultSink.onError(new GeneralException(e));
    }
}
