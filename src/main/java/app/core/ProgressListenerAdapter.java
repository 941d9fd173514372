/*
 * Relays progress to a session's delegate and then signals completion to a result sink; onDone
 * reports a failure to that sink.
 */
package app.core;

public class ProgressListenerAdapter implements ProgressListener {
    public final RouteDispatcher session;
    public final ResultListener8 sink;

    public ProgressListenerAdapter(RouteDispatcher session, ResultListener8 sink) {
        this.session = session;
        this.sink = sink;
    }

    @Override
    public void onProgress(int position) {
        session.delegate.onSuccess(position);
        // Completion is signalled only after the delegate has received the position.
        sink.onComplete();
    }

    @Override
    public void onDone() {
        // The exception message is decoded with two keys derived from a fallback integer.
        GeneralException type = new GeneralException(StringDecoder.decode("", (short)(SecureRandomSource2.getFallbackInt() ^ 17503), (short)(SecureRandomSource2.getFallbackInt() ^ 2561)));
        sink.onFailure(type);
    }
}
