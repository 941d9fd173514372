/*
 * Passes results on to the next callback. On success it first stores the result into the owner's
 * current request settings, through the handler registered for this listener's key if there is
 * one, and then calls RequestProcessor.startOnce; errors pass through unchanged.
 */
package app.core;

public class ChainedListener implements Callback6 {

    public final RequestProcessor owner;
    public final SettingKey key;
    public final Callback6 next;

    public ChainedListener(RequestProcessor owner, SettingKey key, Callback6 next) {
        this.owner = owner;
        this.key = key;
        this.next = next;
    }

    @Override
    public void onSuccess(Object result) {
        // The handler write and startOnce both run before next sees the result; with no handler
        // for the key, the result is only forwarded.
        FieldAccessor3 handler = owner.handlers.get(key);
        if (handler != null) {
            handler.set(RequestProcessor.getRequest(owner).settings, result);
            RequestProcessor.startOnce(owner, RequestProcessor.getRequest(owner), RequestProcessor.getState(owner));
        }
        next.onSuccess(result);
    }

    @Override
    public void onError(GeneralException exception) {
        next.onError(exception);
    }

}
