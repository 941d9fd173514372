/*
 * Connects message callbacks to a DispatchTask6. Incoming bytes are written through SessionStore
 * using the task's session, event bus and callback, and a result is passed straight to the task's
 * callback.
 */
package app.core;

public class StreamWriter
        implements MessageListener {

    public final DispatchTask6 task;

    public StreamWriter(DispatchTask6 task) {
        this.task = task;
    }

    @Override
    public void onBytes(byte[] bytes) {
        SessionStore.write(this.task.session,
                bytes,
                this.task.eventBus,
                this.task.callback);
    }

    @Override
    public void onResult(GeneralException result) {
        this.task.callback.onResult(result);
    }
}
