/*
 * Wraps a StatusListener and forwards every event to it, then calls releaser.connect() after a
 * result or a completion, but not after a progress update.
 */
package app.core;

public class DelegatingListener2 implements StatusListener {

    public final BeaconManager releaser;

    public final StatusListener delegate;

    public DelegatingListener2(BeaconManager releaser, StatusListener delegate) {
        this.releaser = releaser;
        this.delegate = delegate;
    }

    @Override
    public void onResult(DownloadException result) {
        // The delegate runs first, so if it throws, connect is skipped for that event.
        this.delegate.onResult(result);
        this.releaser.connect();
    }

    @Override
    public void onComplete() {
        this.delegate.onComplete();
        this.releaser.connect();
    }

    @Override
    public void onProgress(float progress, String message) {
        this.delegate.onProgress(progress, message);
    }
}
