/*
 * Caches key/value rows read from a content URI, with one shared instance per URI. getInstance
 * creates at most one cache per URI through putIfAbsent and registers a content observer only for
 * the instance that gets stored. getValues loads lazily under a lock, checking the volatile map
 * once before and once after taking it, and invalidate clears the map so the next read reloads. A
 * flag read through OptionalValue can force a fresh query on every call without touching the
 * cache.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UriSettingsCache {
    public static final ConcurrentHashMap<Uri, UriSettingsCache> INSTANCES = new ConcurrentHashMap<>();
    /**
     * Two column names are queried from the provider: the first column becomes the map key and the
     * second its value.
     */
    public static final String[] PROJECTION;
    public volatile Map<String, String> cachedValues;
    public final Object lock = new Object();
    public final ContentResolver resolver;
    public final Uri uri;
    public final ContentObserver observer;

    static {
        // Both column names are assembled per code point through CharCodec, each with its own
        // seed-derived key and position-dependent shift.
        short keyColumnKey = (short) (OffsetSource.seed() ^ 0x3d0c);
        int[] keyColumnCodes = new int["".length()];
        CodePointReader keyColumnReader = new CodePointReader("");
        int keyColumnLength = 0;
        while (keyColumnReader.hasNext()) {
            int codePoint = keyColumnReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            keyColumnCodes[keyColumnLength] = codec.encode(codec.decode(codePoint) - (keyColumnKey + keyColumnKey + keyColumnLength));
            keyColumnLength++;
        }
        String keyColumn = new String(keyColumnCodes, 0, keyColumnLength);
        short valueColumnKey = (short) (RandomSource.seed() ^ 0x1049);
        short valueColumnStep = (short) (RandomSource.seed() ^ 0x2f29);
        int[] valueColumnCodes = new int["".length()];
        CodePointReader valueColumnReader = new CodePointReader("");
        int valueColumnLength = 0;
        while (valueColumnReader.hasNext()) {
            int codePoint = valueColumnReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            valueColumnCodes[valueColumnLength] = codec.encode(codec.decode(codePoint) - (valueColumnLength * valueColumnStep ^ valueColumnKey));
            valueColumnLength++;
        }
        PROJECTION = new String[]{keyColumn, new String(valueColumnCodes, 0, valueColumnLength)};
    }

    public UriSettingsCache(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
        // The observer is created here but registered with the resolver in getInstance, not in the
        // constructor.
        this.observer = new LockSettingsObserver(this, null);
    }

    public static UriSettingsCache getInstance(ContentResolver contentResolver, Uri uri) {
        ConcurrentHashMap<Uri, UriSettingsCache> concurrentHashMap = INSTANCES;
        UriSettingsCache uriSettingsCache = concurrentHashMap.get(uri);
        if (uriSettingsCache == null) {
            uriSettingsCache = new UriSettingsCache(contentResolver, uri);
            // When two threads race to create a cache, the loser drops its instance, which was
            // never registered, and returns the stored one.
            UriSettingsCache existing = concurrentHashMap.putIfAbsent(uri, uriSettingsCache);
            if (existing == null) {
                uriSettingsCache.resolver.registerContentObserver(uriSettingsCache.uri, false, uriSettingsCache.observer);
            } else {
                return existing;
            }
        }
        return uriSettingsCache;
    }

    private final Map<String, String> loadValues() {
        Map<String, String> map = new HashMap<>();
        // A null cursor gives an empty map, and rows with a duplicate key keep the last value
        // read.
        Cursor cursorQuery = this.resolver.query(this.uri, PROJECTION, null, null, null);
        if (cursorQuery != null) {
            try {
                while (cursorQuery.moveToNext()) {
                    map.put(cursorQuery.getString(0), cursorQuery.getString(1));
                }
            } finally {
                // Closes the cursor even if reading a row fails.
                cursorQuery.close();
            }
        }
        return map;
    }

    public final void invalidate() {
        // Because invalidate takes the lock, an invalidation arriving during a load waits and then
        // clears the freshly loaded map, so the next read queries again.
        synchronized (this.lock) {
            this.cachedValues = null;
        }
    }

    public final Map<String, String> getValues() {
        // The flag name is assembled per code point through CharCodec with a seed-derived key on
        // each call, and the flag defaults to false.
        short flagKey = (short) (SaltSource.seed() ^ 0xffff9c2f);
        int[] flagCodes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            flagCodes[length] = codec.encode(codec.decode(codePoint) - (flagKey ^ length));
            length++;
        }
        // When the flag is set, values are read fresh instead of from the cache.
        Map<String, String> mapLoadValues = OptionalValue.getBoolean(new String(flagCodes, 0, length), false) ? loadValues() : this.cachedValues;
        // The volatile field is read without the lock and read again inside it, so concurrent
        // callers who find it empty trigger only one load.
        if (mapLoadValues == null) {
            synchronized (this.lock) {
                Map<String, String> map = this.cachedValues;
                if (map == null) {
                    map = loadValues();
                    this.cachedValues = map;
                }
                return map;
            }
        }
        return mapLoadValues;
    }
}
