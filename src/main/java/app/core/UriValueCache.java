/*
 * Caches the key/value rows that a content provider returns for a URI, with one shared instance
 * per URI. getValue loads the whole map lazily on first use, reading a volatile field with
 * double-checked locking. invalidate drops the map so the next read queries again, and it also
 * resets the registered listeners. When a query fails, the result is logged and is not cached, so
 * reads in the meantime see an empty map.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UriValueCache implements FlagValueSource {
    /**
     * A two-column projection built once in the static block, where loadValues reads column 0 as
     * the key and column 1 as the value.
     */
    public static final String[] columns;
    /**
     * One cache per URI, guarded by the class lock. getInstance adds entries and unregisterAll
     * removes them all.
     */
    public static final Map<Uri, UriValueCache> instances = new ArrayMap<>();
    public final ContentResolver resolver;
    public final ContentObserver observer = new ContentChangeObserver(this, null);
    public final Uri uri;
    public final Object lock = new Object();
    /**
     * Null means not loaded, invalidated, or the last load failed. The field is volatile so
     * getValues can read it without the lock and still see a fully built map.
     */
    public volatile Map<String, String> values;
    public final List<Resettable> listeners = new ArrayList<>();

    public UriValueCache(ContentResolver resolver, Uri uri) {
        NullChecker.checkNotNull(resolver);
        NullChecker.checkNotNull(uri);
        this.resolver = resolver;
        this.uri = uri;
        // The observer watches this exact URI and not its descendants, and it stays registered
        // until unregisterAll.
        resolver.registerContentObserver(uri, false, this.observer);
    }

    public final void invalidate() {
        // Because getValues uses the same lock, a load that is in progress finishes and stores its
        // map first and is then cleared, so no stale map is left behind.
        synchronized (this.lock) {
            this.values = null;
            ResourceClearer.clear();
        }
        synchronized (this) {
            // Listeners are reset only after the map is cleared, so anything they reload goes back
            // to the provider.
            Iterator<Resettable> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().reset();
            }
        }
    }

    private final Map<String, String> loadValues() {
        try {
            // Returns the previous policy, which the finally block restores even if the query
            // fails.
            StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                try {
                    return (Map<String, String>) BinderUtils.runAsSelf(() -> {
                        Cursor cursor = this.resolver.query(this.uri, columns, null, null, null);
                        if (cursor == null) {
                            return Collections.emptyMap();
                        }
                        Map<String, String> result;
                        try {
                            int count = cursor.getCount();
                            // An empty cursor returns the shared empty map, and the finally block
                            // still closes the cursor.
                            if (count == 0) {
                                return Collections.emptyMap();
                            }
                            // Small result sets use the more compact ArrayMap
                            if (count <= 256) {
                                result = new ArrayMap<>(count);
                            } else {
                                // With load factor 1.0 the table never resizes while these rows
                                // are added. For example, 300 rows get 512 buckets.
                                result = new HashMap<>(count, 1.0F);
                            }
                            while (cursor.moveToNext()) {
                                // When two rows have the same key, the later row's value wins.
                                result.put(cursor.getString(0), cursor.getString(1));
                            }
                        } finally {
                            cursor.close();
                        }
                        return result;
                    });
                } catch (SecurityException | SQLiteException | IllegalStateException unused) {
                    String decodeOffsetString = CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 28997), (short) (SecureRandomSource.getSeedInt() ^ 14838));
                    String message = TextDecoder.decode("", (short) (KeyProviderB.getKey() ^ (-24565)));
                    Log.e(decodeOffsetString, message);
                    // Returning null leaves values unset, so the next getValues call queries
                    // again.
                    return null;
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
            }
        } catch (Throwable th) {
            // Any other throwable is rethrown unchanged, without being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override 
    public final Object getValue(String str) {
        // A key that is not present gives null.
        return (String) getValues().get(str);
    }

    private final Map<String, String> getValues() {
        Map<String, String> map = this.values;
        if (map == null) {
            synchronized (this.lock) {
                map = this.values;
                if (map == null) {
                    map = loadValues();
                    this.values = map;
                }
            }
        }
        // A failed load leaves null here, and callers get an empty map instead.
        return map != null ? map : Collections.emptyMap();
    }

    public static UriValueCache getInstance(ContentResolver contentResolver, Uri uri) {
        UriValueCache uriValueCache;
        synchronized (UriValueCache.class) {
            Map<Uri, UriValueCache> map = instances;
            uriValueCache = map.get(uri);
            // If the constructor throws SecurityException, null is returned and nothing is cached,
            // so a later call tries again.
            if (uriValueCache == null) {
                try {
                    uriValueCache = new UriValueCache(contentResolver, uri);
                    try {
                        // If put throws SecurityException, the new instance is still returned but
                        // is not cached.
                        map.put(uri, uriValueCache);
                    } catch (SecurityException unused) {
                    }
                } catch (SecurityException unused2) {
                    uriValueCache = null;
                }
            }
        }
        return uriValueCache;
    }

    /**
     * Unregisters the observer of each cached instance and empties the map. Maps already loaded in
     * those instances stay as they are.
     */
    public static synchronized void unregisterAll() {
        Iterator<UriValueCache> it = instances.values().iterator();
        while (it.hasNext()) {
            UriValueCache uriValueCache = it.next();
            uriValueCache.resolver.unregisterContentObserver(uriValueCache.observer);
        }
        instances.clear();
    }

    static {
        // Decodes the projection column names
        String decodeShiftString = CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 15930));
        short seed = (short) (SeedState.getSeed() ^ (-3972));
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int nextIdx = 0;
        while (codePointIterator.hasNext()) {
            int i = seed + seed + seed + nextIdx;
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[nextIdx] = codec.encode(i + codec.decode(codePoint));
            nextIdx++;
        }
        columns = new String[]{decodeShiftString, new String(iArr, 0, nextIdx)};
    }

    /**
     * Rethrows any throwable without a checked declaration. The RuntimeException return type lets
     * callers write "throw sneakyThrow(th)", though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
