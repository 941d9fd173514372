package app.core;

/**
 * Delivers an error result with code 8 to the listener when the state changes.
 */
public final class ErrorCodeListener implements Callback4 {
    public final ThreadHandler listener;

    public ErrorCodeListener(ConnectionController client, ThreadHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(ConnectionResult result) {
        listener.setResult(new ErrorResult3(8));
    }
}
