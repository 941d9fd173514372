package app.core;

import android.database.ContentObserver;
import android.os.Handler;

/** Drops the values that a {@link UriCache} holds when its content provider reports a change, and tells its observers. */
public final class ChangeObserver extends ContentObserver {
    public final UriCache cache;

    public ChangeObserver(UriCache cache, Handler handler) {
        super(handler);
        this.cache = cache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        cache.invalidate();
        UriCache.notifyObserversOf(cache);
    }
}
