package app.core;

import android.content.ContentResolver;

/** Reads whole numbers from the settings provider through {@link SettingsCache}, keeping each one in its long cache. */
public final class SettingsReader {
    private SettingsReader() {
    }

    public static long getLong(ContentResolver resolver, String key, long defaultValue) {
        Object token = SettingsCache.getToken(resolver);
        Long cached = SettingsCache.getCached(SettingsCache.longCache, key, defaultValue);
        if (cached != null) {
            return cached;
        }
        String text = SettingsCache.getString(resolver, key, null);
        Long value = null;
        long result = defaultValue;
        if (text != null) {
            try {
                result = Long.parseLong(text);
                value = result;
            } catch (NumberFormatException e) {
                // Not a number: the default stands.
            }
        }
        synchronized (SettingsCache.class) {
            if (token == SettingsCache.cacheToken) {
                SettingsCache.longCache.put(key, value);
                SettingsCache.cache.remove(key);
            }
        }
        return result;
    }
}
