/*
 * Wraps a Callback6 so that a successful value is stored in the owner's request settings under its
 * key before it is forwarded; errors pass straight through.
 */
package app.core;

public class ForwardingObserver implements Callback6 {
    public final SessionController owner;
    public final SettingKey key;
    public final Callback6 delegate;

    public ForwardingObserver(SessionController owner, SettingKey key, Callback6 delegate) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
    }

    @Override // app.core.Callback6
    public void onSuccess(Object value) {
        // With no handler for the key, the value is only forwarded. With a handler, it is written
        // into the request settings and ensureLoadedWith runs with the request bundle and load
        // state before the delegate sees it.
        FieldAccessor3 handler = this.owner.handlers.get(this.key);
        if (handler != null) {
            handler.set(SessionController.getRequestBundle(this.owner).settings, value);
            SessionController.ensureLoadedWith(this.owner, SessionController.getRequestBundle(this.owner), SessionController.getLoadState(this.owner));
        }
        this.delegate.onSuccess(value);
    }

    @Override // app.core.Callback6
    public void onError(GeneralException e) {
        this.delegate.onError(e);
    }
}
