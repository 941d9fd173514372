package app.core;

/**
 * Replays the lifecycle state that the fragment has reached onto a callback added late.
 */
public final class CallbackStateRunnable implements Runnable {
    public final LifecycleFragment2 owner;
    public final ActivityHolder callback;
    public final String key;

    public CallbackStateRunnable(LifecycleFragment2 owner, ActivityHolder callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (LifecycleFragment2.stateOf(owner) > 0) {
            callback.onCreate(LifecycleFragment2.savedStateOf(owner) != null ? LifecycleFragment2.savedStateOf(owner).getBundle(key) : null);
        }
        if (LifecycleFragment2.stateOf(owner) >= 2) {
            callback.onStart();
        }
        if (LifecycleFragment2.stateOf(owner) >= 3) {
            callback.onResume();
        }
        if (LifecycleFragment2.stateOf(owner) >= 4) {
            callback.onStop();
        }
        if (LifecycleFragment2.stateOf(owner) >= 5) {
            callback.onDestroy();
        }
    }
}
