/*
 * Marks a one-way completion state: refresh sets the public done flag and nothing clears it. The
 * wrap methods pair this flag with a delegate in a wrapper object, so that wrapper can check
 * whether refresh has already run.
 */
package app.core;

public class CompletionFlag implements Refreshable {
    public static boolean isDone(CompletionFlag flag) {
        return flag.done;
    }

    public boolean done;

    @Override
    public void refresh() {
        // Only ever moves done from false to true, so repeated refreshes have no further effect.
        done = true;
    }

    public <T> Callback6<T> wrapGenericCallback(Callback6<T> delegate) {
        return new GenericCallbackWrapper(this, delegate);
    }

    public ProgressListener2 wrapInterceptor(ProgressListener2 delegate) {
        return new InterceptorWrapper(this, delegate);
    }

    public Emitter wrapListener(Emitter delegate) {
        return new ListenerWrapper(this, delegate);
    }

    public TransportListener wrapSubscription(TransportListener delegate) {
        return new GuardedDelegate(this, delegate);
    }

}
