/*
 * Reader3 subclass whose subscribe hands one fixed value, with the scope's source and its profile
 * info, to a ValueDispatcher. The callback is wrapped first by the scope's observer, then by the
 * returned CompletionFlag.
 */
package app.core;

public class SingleValueSource<T> extends Reader3<T> {
    public final ValueDispatcher<T> sink;
    public final T value;

    public SingleValueSource(SubscriptionHolder holder, SettingKey<T> key, Loader loader, ValueDispatcher sink, boolean shouldCache, T value) {
        super(holder, key, loader, shouldCache);
        this.sink = sink;
        this.value = value;
    }

    public Refreshable subscribe(Callback6<T> callback5) {
        CompletionFlag completionFlag = new CompletionFlag();
        // A null sink throws UnsupportedOperationException; an inactive scope skips dispatch but
        // still returns the flag.
        if (this.sink != null) {
            if (this.scope.isActive()) {
                this.sink.dispatch(this, this.scope.getSource(), this.scope.getSource().getProfileInfo(), this.value, completionFlag.wrapGenericCallback(this.scope.createObserver(callback5)));
            }
            return completionFlag;
        }
        throw new UnsupportedOperationException();
    }
}
