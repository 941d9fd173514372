/*
 * Keeps one PreferenceStore per preference-file name and serves flag values from a snapshot of
 * that file. On Nougat and later, getInstance returns null when it judges storage not ready.
 * Otherwise it opens the file once under the class lock and keeps the store in instances. getValue
 * loads the whole file into cache on first use. The change listener drops that cache, calls
 * SettingBuilder.invalidate and resets each registered Resettable on every change. clearInstances
 * unregisters every store's listener and empties the map.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PreferenceStore implements FlagValueSource {

    public static final Map<String, PreferenceStore> instances = new ArrayMap<>();

    public static PreferenceStore getInstance(Context context, String name) {
        boolean isStorageReady;
        // On Nougat and later, a name without the prefix is ready only if checkUnlocked says so. A
        // name with the prefix, and every name on older versions, counts as ready.
        if (UserUnlockHelper.isNougatOrLater()) {
            short key = (short) (SaltSource.getValue() ^ 0x71a9);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + index));
                index++;
            }
            if (!name.startsWith(new String(codes, 0, index))) {
                isStorageReady = UserUnlockHelper.checkUnlocked(context);
            } else {
                isStorageReady = true;
            }
        } else {
            isStorageReady = true;
        }

        if (!isStorageReady) {
            // Callers must handle null whenever checkUnlocked reports false.
            return null;
        }

        // The class lock stops two threads from opening and registering two stores for one name;
        // clearInstances, being static synchronized, holds the same lock.
        synchronized (PreferenceStore.class) {
            PreferenceStore instance = instances.get(name);

            if (instance == null) {
                SharedPreferences preferences = openPreferences(context, name);

                instance = new PreferenceStore(preferences);
                instances.put(name, instance);
            }
            return instance;
        }
    }

    public static SharedPreferences openPreferences(Context context, String name) {
        // Disk reads are allowed on this thread while the file is opened. The old policy is
        // restored in finally even if opening throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        final String deviceProtectedStoragePrefix = TextUnmasker.decode("", (short) (SaltSource.getValue() ^ 0x374c), (short) (SaltSource.getValue() ^ 0x327b));
        try {
            if (name.startsWith(deviceProtectedStoragePrefix)) {
                Context storageContext = UserUnlockHelper.isNougatOrLater() ? context.createDeviceProtectedStorageContext() : context;
                // Prefixed names open in device-protected storage on Nougat and later, with the
                // first 12 characters dropped; a 20-character name opens an 8-character file name.
                return storageContext.getSharedPreferences(name.substring(12), Context.MODE_PRIVATE);
            } else {
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * lock guards loading and clearing of cache. The listener list is guarded separately, by the
     * store's own monitor.
     */
    public final Object lock = new Object();
    public final SharedPreferences preferences;

    public final List<Resettable> listeners = new ArrayList<>();
    /**
     * volatile so the unlocked first read in getValue sees a null written by the listener on
     * another thread.
     */
    public volatile Map<String, ?> cache;
    public final SharedPreferences.OnSharedPreferenceChangeListener changeListener =
            (sharedPreferences, key) -> {
                synchronized (lock) {
                    // Clearing cache makes the next getValue reread the whole file.
                    cache = null;
                    SettingBuilder.invalidate();
                }

                // Listeners are walked under the store's monitor, so any code that changes
                // listeners has to hold that same monitor.
                synchronized (PreferenceStore.this) {
                    for (Resettable listener : listeners) {
                        listener.reset();
                    }
                }
            };

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public final Object getValue(String key) {
        // Double-checked load: the unlocked read is the fast path, and the second read under lock
        // stops two threads from both calling getAll.
        Map<String, ?> value = cache;

        if (value == null) {
            synchronized (lock) {
                value = cache;
                if (value == null) {
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        cache = value = preferences.getAll();
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                }
            }
        }

        // A missing key gives null, and so does a null snapshot.
        return value == null ? null : value.get(key);
    }

    public static synchronized void clearInstances() {
        for (PreferenceStore preferenceStore : instances.values()) {
            preferenceStore.preferences.unregisterOnSharedPreferenceChangeListener(preferenceStore.changeListener);
        }
        instances.clear();
    }

}
