/*
 * Marks cached settings as stale whenever the observed content changes, by setting a shared dirty
 * flag that SettingsCache exposes.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver5
extends ContentObserver {
    public SettingsObserver5(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Only the flag is set here. Re-reading the settings is left to whoever checks the flag.
        SettingsCache.getDirtyFlag().set(true);
    }
}
