/*
 * Marks the provider cache invalidated by setting its shared flag to true whenever the observed
 * content changes.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver4 extends ContentObserver {
    public SettingsObserver4(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        ProviderCache.getInvalidated().set(true);
    }
}
