/*
 * Runs onLocked under the client's lock, but only while the client's current state is the same
 * object given at construction. An action meant for a state that has since changed is skipped
 * silently.
 */
package app.core;

public abstract class LockedAction {
    public final ViewCallbacks sharedLock;

    public abstract void onLocked();

    public LockedAction(ViewCallbacks viewCallbacks) {
        this.sharedLock = viewCallbacks;
    }

    public final void runLocked(ApiClientImpl apiClientImpl) {
        ApiClientImpl.getLock(apiClientImpl).lock();
        try {
            if (ApiClientImpl.getCurrentState(apiClientImpl) == this.sharedLock) {
                onLocked();
            }
        } finally {
            // Released in finally, so an exception from onLocked does not leave the lock held.
            ApiClientImpl.getLock(apiClientImpl).unlock();
        }
    }
}
