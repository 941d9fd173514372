package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver3 extends ContentObserver
{
    public SettingsObserver3(Handler handler)
    {
        // The given handler is not used
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange)
    {
        // Marks the cached state as invalidated
        ProviderCache.getInvalidated().set(true);
    }
}
