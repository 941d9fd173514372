/*
 * Lifecycle hook that binds a session store, a BLE connection and a state listener. release closes
 * the session through SessionStore.closeSession with all three, and attach passes the given error
 * to the listener's onResult.
 */
package app.core;

public class ScheduledAction implements Lifecycle2 {
    public final SessionStore action;
    public final BleConnection executor;
    public final StateListener2 callback;

    public ScheduledAction(SessionStore action, BleConnection executor, StateListener2 callback) {
        this.action = action;
        this.executor = executor;
        this.callback = callback;
    }

    @Override // app.core.Lifecycle2
    public void release() {
        SessionStore.closeSession(this.action, this.executor, this.callback);
    }

    @Override // app.core.Lifecycle2
    public void attach(final GeneralException error) {
        this.callback.onResult(error);
    }
}
