package app.core;

/** Hands a beacon's cloud record that {@link RequestHandler3} asked for to its listener; a failure leaves none. */
public class CallbackAdapter3 implements ResultCallback9<OpenEvent> {
    public final RequestHandler3 owner;
    public final ValueListener<OpenEvent> listener;

    public CallbackAdapter3(RequestHandler3 owner, ValueListener<OpenEvent> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(OpenEvent event) {
        this.listener.onValue(event);
    }

    @Override
    public void onError(HttpErrorException error) {
        this.listener.onClear();
    }
}
