package app.core;

/**
 * Passes each result to a downstream Callback6. On success it first looks up a handler by key in
 * the owner's handlers map; if one exists, it writes the item into the entry's settings, sets the
 * flag active and calls RequestProcessor.startOnce. Errors are logged together with the key before
 * being passed on.
 */
public class TeeObserver implements Callback6<Object> {
    public final RequestProcessor owner;
    public final SettingKey key;
    public final DiscoveryResult entry;
    public final Options2 flag;
    public final Callback6 downstream;

    public TeeObserver(RequestProcessor owner, SettingKey key, DiscoveryResult entry, Options2 flag, Callback6 downstream) {
        this.owner = owner;
        this.key = key;
        this.entry = entry;
        this.flag = flag;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object item) {
        // With no handler for the key, the item is still forwarded downstream, but nothing is
        // stored and nothing is started.
        FieldAccessor3 handler = owner.handlers.get(key);
        if (handler != null) {
            handler.set(entry.settings, item);
            flag.active = true;
            RequestProcessor.startOnce(owner, entry, flag);
        }
        downstream.onSuccess(item);
    }

    @Override
    public void onError(GeneralException error) {
        Logger3.errorWithThrowable(CipherReflectionUtil.decodeStringWithXor("", (short) (KeySource.key() ^ (-18071))) + key, error);
        downstream.onError(error);
    }
}
