/*
 * Reads string values from a content provider by key and keeps them in a static cache guarded by
 * the class lock. The first lookup creates the cache and registers an observer on the provider
 * URI. Once the invalidated flag is raised, the next lookup empties every cache map and issues a
 * fresh token. Keys with a listed prefix are filled by one bulk load. Other keys get one query
 * each, made outside the lock and stored only if the token is still current.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class ProviderCache {
    public static final Uri providerUri = Uri.parse(CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 230), (short) (10192 ^ RandomState.getSeed())));
    /**
     * Empty by default, so every key takes the per-key query path until prefixes are assigned.
     */
    public static String[] prefixes = new String[0];
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static HashMap<String, String> cache = null;
    /**
     * Replaced on every reset; storeValue compares against it by identity.
     */
    public static Object cacheToken;
    public static boolean cacheLoaded;
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> intCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();
    public static final Pattern keyPattern;
    public static final Pattern valuePattern;
    public static final Uri queryUri;

    /**
     * Looks up a value from the provider, caching results until the cache is invalidated.
     */
    public static String getValue(ContentResolver contentResolver, String key, String str) {
        String result = null;
        Object token;
        synchronized(ProviderCache.class) {
            if (cache == null) {
                invalidated.set(false);
                cache = new HashMap<>();
                cacheToken = new Object();
                cacheLoaded = false;
                SettingsObserver3 observer2 = new SettingsObserver3(null);
                contentResolver.registerContentObserver(ProviderCache.providerUri, true, observer2);
            } else if (invalidated.getAndSet(false)) {
                cache.clear();
                booleanCache.clear();
                intCache.clear();
                longCache.clear();
                floatCache.clear();
                cacheToken = new Object();
                cacheLoaded = false;
            }
            token = cacheToken;
            // A stored null is a cached miss: the key is known absent and no query runs.
            if (cache.containsKey(key)) {
                String value = cache.get(key);
                if (value != null) result = value;
                return result;
            }
            for (String prefix : prefixes) {
                if (key.startsWith(prefix)) {
                    // The bulk load runs once per cache lifetime, but repeats while the loaded map
                    // is empty. After a load, a prefixed key not in the map returns null with no
                    // per-key query.
                    if (cacheLoaded == false || cache.isEmpty()) {
                        String[] allPrefixes = prefixes;
                        cache.putAll(loadAll(contentResolver, allPrefixes));
                        cacheLoaded = true;
                        if (cache.containsKey(key)) {
                            String value2 = cache.get(key);
                            if (value2 != null) result = value2;
                            return result;
                        }
                    }
                    return null;
                }
            }
        }
        // The lock is released here, so the provider query can run while other threads use the
        // cache.
        Cursor cursor = contentResolver.query(ProviderCache.providerUri, null, null, new String[] {key}, null);
        if (cursor == null) {
            if (cursor != null) cursor.close();
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String value3 = cursor.getString(1);
                if (value3 != null && value3.equals(null)) value3 = null;
                // Both a found value and an empty cursor are recorded, the latter as null, so
                // later lookups skip the query.
                storeValue(token, key, value3);
                String value4 = value3;
                result = (value4 != null) ? value4 : null;
            } else {
                storeValue(token, key, null);
            }
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public static void storeValue(Object token, String key, String value) {
        synchronized(ProviderCache.class) {
            // If the cache was reset during the query, the token differs and the result is dropped
            // rather than mixed into the new cache.
            if (token == cacheToken) {
                cache.put(key, value);
            }
        }
    }

    public static Map<String, String> loadAll(ContentResolver resolver, String... prefix) {
        // The prefixes are passed as selection arguments. Column 0 is read as the key and column 1
        // as the value, and a null cursor yields an empty map.
        Cursor cursor = resolver.query(queryUri, null, null, prefix, null);
        TreeMap<String, String> store = new TreeMap<>();
        if (cursor == null) return store;
        try {
            while (cursor.moveToNext()) {
                store.put(cursor.getString(0), cursor.getString(1));
            }
        }
        finally {
            cursor.close();
        }
        return store;
    }

    public static AtomicBoolean getInvalidated() {
        return invalidated;
    }

    static {
        // Decodes the query URI one code point at a time.
        short shift = (short) (RandomSource.nextInt2() ^ 0xce6);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            codePoints[i] = table.charAt(table.indexOf(codePoint) - (shift + shift + i));
            i++;
        }
        queryUri = Uri.parse(new String(codePoints, 0, i));
        // Flag 2 is Pattern.CASE_INSENSITIVE, used for both patterns.
        keyPattern = Pattern.compile(CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffffd6eb), (short) (KeyProviderB.getKey() ^ 0xfffff1cd)), 2);
        valuePattern = Pattern.compile(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getKey() ^ 0xffff8bcc)), 2);
    }
}
