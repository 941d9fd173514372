/*
 * Relays status callbacks to a ProgressListener2, passing completion and progress through
 * unchanged.
 */
package app.core;

public class ListenerForwarder implements StatusListener {
    public final ProfileHandler transport;
    public final ProgressListener2 delegate;

    public ListenerForwarder(ProfileHandler transport, ProgressListener2 delegate) {
        this.transport = transport;
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
                this.delegate.onComplete();
            }

    @Override
    public void onProgress(float progress, String payload) {
                this.delegate.onProgress(progress, payload);
            }

    @Override
    public void onResult(DownloadException result) {
                // Every result arrives as a DownloadException and is reported as an error, wrapped
                // in a GeneralException.
                this.delegate.onError(new GeneralException(result));
            }
}
