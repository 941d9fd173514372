/*
 * Clears cached resources through ResourceClearer on every change notification; the constructor
 * arguments are ignored and no handler is registered.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public SettingsObserver(SettingsSource settingsSource, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        ResourceClearer.clear();
    }
}
