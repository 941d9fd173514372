/*
 * Forwards a Void result callback to a StateListener2: success calls onCancel, and an
 * HttpErrorException is wrapped in a GeneralException and passed to onResult.
 */
package app.core;

public class VoidCallbackAdapter implements ResultCallback9<Void> {
    public final PacketRecordStrategy taskSource;
    public final StateListener2 listener;

    public VoidCallbackAdapter(PacketRecordStrategy taskSource, StateListener2 listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void response) {
        listener.onCancel();
    }

    @Override
    public void onError(HttpErrorException exception) {
        listener.onResult(new GeneralException(exception));
    }
}
