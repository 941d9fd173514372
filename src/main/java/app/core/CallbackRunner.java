/*
 * Brings a late-added ActivityHolder up to its owner's current lifecycle state by calling its
 * callbacks in order. It reads the owner's state number and saved bundle through static
 * LifecycleFragment accessors.
 */
package app.core;

/**
 * Replays the lifecycle state reached by the owner onto the given callback.
 */
public final class CallbackRunner implements Runnable {

    public final LifecycleFragment owner;
    public final ActivityHolder callback;
    public final String key;

    public CallbackRunner(
            LifecycleFragment owner, ActivityHolder callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Each step needs a higher state. For example, state 3 gives onCreate, onStart and
        // onResume, and state 5 adds onPause and onStop.
        if (LifecycleFragment.getState(owner) > 0) {
            // The holder gets the sub-bundle saved under its key, or null when the owner has no
            // saved bundle.
            callback.onCreate(LifecycleFragment.getSavedBundle(owner) != null ? LifecycleFragment.getSavedBundle(owner).getBundle(key) : null);
        }
        if (LifecycleFragment.getState(owner) >= 2) {
            callback.onStart();
        }
        if (LifecycleFragment.getState(owner) >= 3) {
            callback.onResume();
        }
        if (LifecycleFragment.getState(owner) >= 4) {
            callback.onPause();
        }
        if (LifecycleFragment.getState(owner) >= 5) {
            callback.onStop();
        }
    }
}
