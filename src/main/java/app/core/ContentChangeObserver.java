package app.core;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * ContentObserver that invalidates its owning UriValueCache whenever the observed content changes.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final UriValueCache owner;

    public ContentChangeObserver(UriValueCache cache, Handler handler) {
        super(null);
        this.owner = cache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.owner.invalidate();
    }
}
