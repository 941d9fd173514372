package app.core;

/** Hands the sign-in service's answer to the connection manager, if it is still the current state. */
public final class ScheduledTask extends LockedAction {
    public final WeakCallback callback;
    public final ClientConnectionManager manager;
    public final ParcelableResult2 result;

    public ScheduledTask(WeakCallback callback, ViewCallbacks state, ClientConnectionManager manager, ParcelableResult2 result) {
        super(state);
        this.callback = callback;
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onLocked() {
        ClientConnectionManager.onResolveResult(manager, result);
    }
}
