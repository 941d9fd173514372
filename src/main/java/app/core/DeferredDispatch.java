/*
 * Defers a setup call on a StreamHandler until release and sends failures to a result delegate.
 * The constructor stores every argument that StreamHandler.invokeSetup needs, so release can
 * replay the call later, and attach forwards a GeneralException straight to the delegate's
 * onResult.
 */
package app.core;

/**
 * Runs the owner's setup when released and passes failures on to the delegate.
 */
public class DeferredDispatch implements Lifecycle2 {
    public final StreamHandler owner;
    public final StateListener2 delegate;
    public final ChallengeResponse request;
    /**
     * Holds the constructor's reuse argument and is passed to invokeSetup unchanged.
     */
    public final boolean retry;
    public final BleConnection listener;

    public DeferredDispatch(StreamHandler owner, BleConnection listener,
            ChallengeResponse request, boolean reuse, StateListener2 delegate) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
        this.retry = reuse;
        this.delegate = delegate;
    }

    @Override
    public void release() {
        StreamHandler.invokeSetup(owner, listener, request, retry, delegate);
    }

    @Override
    public void attach(GeneralException result) {
        this.delegate.onResult(result);
    }
}
