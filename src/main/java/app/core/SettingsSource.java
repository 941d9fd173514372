package app.core;

import android.content.Context;
import android.database.ContentObserver;

/**
 * The settings provider of {@link ProviderCache} as seen from one context: its {@link SettingsObserver} marks
 * the configuration values read so far as stale ({@link ResourceClearer#clear()}) when the provider changes.
 */
public final class SettingsSource {
    public final Context context;
    public final ContentObserver observer;

    public SettingsSource(Context context) {
        this.context = context;
        this.observer = new SettingsObserver(this, null);
        context.getContentResolver().registerContentObserver(ProviderCache.providerUri, true, this.observer);
    }
}
