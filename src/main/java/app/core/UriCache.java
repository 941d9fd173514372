/*
 * Keeps one cache per content Uri, shared through a static map, holding key/value rows read by a
 * ContentResolver query. The first getInstance for a Uri registers a content observer. getAll
 * loads the rows lazily under cacheLock, and invalidate drops the loaded map so the next getAll
 * queries again. notifyObserversOf calls onContentChanged on each listener in observers while
 * holding observersLock.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UriCache {
    public static final ConcurrentHashMap<Uri, UriCache> instances = new ConcurrentHashMap();
    /**
     * Each row supplies two columns. loadFromProvider uses column 0 as the key and column 1 as the
     * value.
     */
    public static final String[] projection = new String[]{CryptoUtil2.decodeStringWithKey("", (short) (SeedState.getSeed() ^ 0xffffe3a8)), CipherReflectionUtil.decode("", (short) (KeySource.key() ^ 0xffffa919), (short) (KeySource.key() ^ 0xffff8ddd))};
    /**
     * Volatile, so the unlocked read in getAll sees a map published under cacheLock. Null means
     * not yet loaded, invalidated, or the last load failed.
     */
    public volatile Map<String, String> cache;
    public final Object cacheLock = new Object();
    public final ContentObserver observer;
    public final List<Releasable> observers = new ArrayList();
    public final Object observersLock = new Object();
    public final ContentResolver resolver;
    public final Uri uri;

    public static UriCache getInstance(ContentResolver resolver, Uri uri) {
        UriCache uriCache = (UriCache) instances.get(uri);
        if (uriCache == null) {
            UriCache uriCache2 = new UriCache(resolver, uri);
            // If two threads race, putIfAbsent keeps the first instance, and only the thread whose
            // instance was stored registers the observer. This gives one registration per Uri.
            uriCache = (UriCache) instances.putIfAbsent(uri, uriCache2);
            if (uriCache == null) {
                uriCache = uriCache2;
                uriCache.resolver.registerContentObserver(uriCache.uri, false, uriCache.observer);
            }
        }
        return uriCache;
    }

    public UriCache(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        this.observer = new SettingsObserver2(this, null);
    }

    public final Map<String, String> getAll() {
        Map<String, String> loadMap;
        // When this flag reads true, a fresh query result is returned without being stored. If
        // that query fails, the locked path below falls back to the cached map or loads one.
        if (OptionalValue.getBoolean(StringCipher.unscramble("", (short) (SecureRandomSource.getSeedInt() ^ 0x309b), (short) (SecureRandomSource.getSeedInt() ^ 0x4599)), false)) {
            loadMap = loadFromProvider();
        } else {
            loadMap = this.cache;
        }
        if (loadMap == null) {
            // The cache is read again under the lock, so only one thread queries when it is empty.
            synchronized (this.cacheLock) {
                loadMap = this.cache;
                if (loadMap == null) {
                    loadMap = loadFromProvider();
                    this.cache = loadMap;
                }
            }
        }
        if (loadMap != null) {
            return loadMap;
        }
        // A failed load leaves cache null. The caller gets an empty map and the next call retries
        // the query.
        return Collections.emptyMap();
    }

    public final void invalidate() {
        synchronized (this.cacheLock) {
            this.cache = null;
        }
    }

    private final Map<String, String> loadFromProvider() {
        Cursor query;
        try {
            Map<String, String> hashMap = new HashMap();
            query = this.resolver.query(this.uri, projection, null, null, null);
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        // A later row with the same key overwrites an earlier one. A null cursor
                        // yields an empty map, not a failure.
                        hashMap.put(query.getString(0), query.getString(1));
                    }
                } finally {
                    query.close();
                }
            }
            return hashMap;
        } catch (SecurityException | SQLiteException exc) {
            // decode the log tag
            short seed = (short) (RandomState.getSeed() ^ 0x3263);
            short step = (short) (RandomState.getSeed() ^ 0x3387);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[i] = codec.fromCode((i * step ^ seed) + codec.toCode(ch));
                i++;
            }
            // Permission and database errors are logged and returned as null, which leaves the
            // cache unloaded.
            Log.e(new String(codes, 0, i), ReflectionUtil.decodeString("", (short) (KeyProviderI.getKey() ^ 0xffffa106)));
            return null;
        }
    }

    private final void notifyObservers() {
        synchronized (this.observersLock) {
            for (Releasable listener : this.observers) {
                listener.onContentChanged();
            }
        }
    }

    public static void notifyObserversOf(UriCache uriCache) {
        uriCache.notifyObservers();
    }
}
