/*
 * When run, schedules an operation on the BleConnection keyed by ServiceUuids.uuid20. The
 * operation is a StreamWriter that receives this task, so it can reach the session and callback
 * stored here.
 */
package app.core;

public class DispatchTask6 implements Runnable {
    public final SessionStore session;
    public final BleConnection eventBus;
    public final StateListener2 callback;

    public DispatchTask6(SessionStore sessionStore, BleConnection bleConnection, StateListener2 stateListener2) {
        this.session = sessionStore;
        this.eventBus = bleConnection;
        this.callback = stateListener2;
    }

    @Override
    public void run() {
        this.eventBus.scheduleOperation(new Holder3<>(ServiceUuids.uuid20), new StreamWriter(this));
    }
}
