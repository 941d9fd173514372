package app.core;

import java.util.LinkedHashSet;

/**
 * Passes the result's items on to the sink as an ordered set, or null when there is no payload.
 */
public class SetResultCallback implements ResultCallback9<DiscoveryResult> {

    public final StringSetLoader callbackHolder;
    public final Callback6 resultSink;

    public SetResultCallback(StringSetLoader holder, Callback6 sink) {
        callbackHolder = holder;
        resultSink = sink;
    }

    @Override
    public void onResult(final DiscoveryResult outcome) {
        if (outcome.response != null) {
            resultSink.onSuccess(new LinkedHashSet<>(outcome.response.tags));
        } else {
            resultSink.onSuccess(null);
        }
    }

    @Override
    public void onError(HttpErrorException error) {
        resultSink.onError(new GeneralException(error));
    }
}
