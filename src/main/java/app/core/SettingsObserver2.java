/*
 * Reacts to a content change by first invalidating the UriCache and then notifying that cache's
 * observers, so they see the invalidated cache.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver2 extends ContentObserver
{
    public final UriCache target;

    public SettingsObserver2(final UriCache settingsCache,
                             final Handler to)
    {
        super(null);

        target = settingsCache;
    }

    @Override
    public final void onChange(final boolean selfChange)
    {
        target.invalidate();

        UriCache.notifyObserversOf(target);
    }
}
