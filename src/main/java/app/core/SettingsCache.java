/*
 * Caches string settings read through a ContentResolver, with separate caches for parsed booleans,
 * ints, longs and floats. Each read first calls ensureLoaded under the class lock. On first use
 * this creates the cache and registers a content observer; later, when the dirty flag is set, it
 * clears every cache and makes a new token. A lookup keeps the token it saw at its start and
 * stores its result only if that token is still current. Keys starting with a listed prefix are
 * served by one bulk load rather than single queries.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class SettingsCache {
    public static final Uri settingsUri = Uri.parse(TextTools.decodeText(
            "",
            (short) (SeedState.getSeed() ^ 0xffffcba7),
            (short) (SeedState.getSeed() ^ 0xffffd518)
    ));
    /**
     * The address loadAll queries for bulk reads; the static block builds its text.
     */
    public static final Uri allSettingsUri;
    /**
     * getBoolean tests this case-insensitive pattern first and falsePattern only when it fails.
     */
    public static final Pattern truePattern;
    public static final Pattern falsePattern;
    /**
     * Can be set from outside through getDirtyFlag; ensureLoaded clears it with getAndSet and
     * wipes all caches when it was set.
     */
    public static final AtomicBoolean dirty = new AtomicBoolean();
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> intCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();
    /**
     * Null until the first ensureLoaded. A key mapped to null records that the provider had no
     * value, so containsKey, not get, decides a hit.
     */
    public static HashMap<String, String> cache;
    /**
     * A new object after each invalidation; callers compare it by identity to see whether the
     * cache was rebuilt during their read.
     */
    public static Object cacheToken;
    /**
     * True once loadAll has been merged into cache; an invalidation sets it false again.
     */
    public static boolean allLoaded;
    /**
     * Empty by default, so every key goes to a single query until prefixes are set.
     */
    public static String[] prefixes = {};

    static {
        short uriKey = (short) (SeedState.getSeed() ^ 0xffffd88f);
        int[] uriChars = new int["".length()];
        CodePointIterator uriIterator = new CodePointIterator("");
        int uriLength = 0;
        while (uriIterator.hasNext()) {
            int codePoint = uriIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            uriChars[uriLength] = codec.encodeChar(codec.decodeChar(codePoint) - (uriKey + uriKey + uriKey + uriLength));
            uriLength++;
        }
        allSettingsUri = Uri.parse(new String(uriChars, 0, uriLength));
        short trueKey = (short) (SecureRandomSource3.getSeedBits() ^ 0xffff9efc);
        int[] trueChars = new int["".length()];
        CodePointIterator trueIterator = new CodePointIterator("");
        int trueLength = 0;
        while (trueIterator.hasNext()) {
            int codePoint = trueIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decodeChar(codePoint);
            short[] table = StringDecoderI.keys;
            trueChars[trueLength] = codec.encodeChar(decoded - (table[trueLength % table.length] ^ trueKey + trueLength));
            trueLength++;
        }
        truePattern = Pattern.compile(new String(trueChars, 0, trueLength), Pattern.CASE_INSENSITIVE);
        short falseKey1 = (short) (RandomSource2Holder.nextInt2() ^ 0x125);
        short falseKey2 = (short) (RandomSource2Holder.nextInt2() ^ 0xa85);
        int[] falseChars = new int["".length()];
        CodePointIterator falseIterator = new CodePointIterator("");
        int falseLength = 0;
        while (falseIterator.hasNext()) {
            int codePoint = falseIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            falseChars[falseLength] = codec.encodeChar(codec.decodeChar(codePoint) - (falseKey1 + falseLength) + falseKey2);
            falseLength++;
        }
        falsePattern = Pattern.compile(new String(falseChars, 0, falseLength), Pattern.CASE_INSENSITIVE);
    }

    public static boolean getBoolean(ContentResolver resolver, String key, boolean bool) {
        // The token is taken before the lookup, so an invalidation before the final store throws
        // the parsed result away.
        Object token = getToken(resolver);
        // null means a miss; a key cached with a null value returns the caller's default instead.
        Boolean value = getCached(booleanCache, key, bool);
        if (value != null) {
            return value;
        }
        // A null or empty string leaves value null and returns the caller's default.
        String string = getString(resolver, key, null);
        if (string != null && !string.equals("")) {
            if (truePattern.matcher(string).matches()) {
                value = true;
                bool = true;
            } else if (falsePattern.matcher(string).matches()) {
                value = false;
                bool = false;
            } else {
                // Text that matches neither pattern is logged as a warning; value stays null, so
                // the default is returned and later calls skip parsing.
                short tagKey1 = (short) (KeyProviderA.nextKey() ^ 0xffffb4f8);
                short tagKey2 = (short) (KeyProviderA.nextKey() ^ 0xffffb1d5);
                int[] tagChars = new int["".length()];
                CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tagChars[tagLength] = codec.encodeChar(tagKey1 + tagLength + codec.decodeChar(codePoint) + tagKey2);
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);
                StringBuilder message = new StringBuilder(Utils.decode("",
                        (short) (KeyProviderB.nextKey() ^ 0xffffaa7a))).append(key);
                short separatorKey = (short) (RandomSource2Holder.nextInt2() ^ 0x681a);
                int[] separatorChars = new int["".length()];
                CodePointIterator separatorIterator = new CodePointIterator("");
                int separatorLength = 0;
                while (separatorIterator.hasNext()) {
                    int codePoint = separatorIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    separatorChars[separatorLength] = codec.encodeChar(separatorKey + separatorLength + codec.decodeChar(codePoint));
                    separatorLength++;
                }
                message.append(new String(separatorChars, 0, separatorLength)).append(string);
                short suffixKey = (short) (KeyProviderA.nextKey() ^ 0xffffc358);
                int[] suffixChars = new int["".length()];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int codePoint = suffixIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    suffixChars[suffixLength] = codec.encodeChar(suffixKey + suffixKey + suffixKey + suffixLength + codec.decodeChar(codePoint));
                    suffixLength++;
                }
                Log.w(tag, message.append(new String(suffixChars, 0, suffixLength)).toString());
            }
        }
        synchronized (SettingsCache.class) {
            if (token == cacheToken) {
                // Once the parsed form is cached, the raw string is removed, since booleanCache
                // now answers for this key.
                booleanCache.put(key, value);
                cache.remove(key);
            }
            return bool;
        }
    }

    /**
     * Returns null for an absent key to signal a miss, def for a key stored with null, and
     * otherwise the stored value. With a null def, a stored null looks like a miss.
     */
    public static <T> T getCached(HashMap<String, T> cacheMap, String key, T def) {
        T value;
        synchronized (SettingsCache.class) {
            if (cacheMap.containsKey(key)) {
                value = cacheMap.get(key);
                def = value != null ? value : def;
            } else {
                def = null;
            }
        }
        return (T) def;
    }

    /**
     * Brings the cache up to date and returns the token that goes with it, for use with putCached
     * or a later identity check.
     */
    public static Object getToken(ContentResolver resolver) {
        Object object;
        synchronized (SettingsCache.class) {
            ensureLoaded(resolver);
            object = cacheToken;
        }
        return object;
    }

    /**
     * A result fetched before an invalidation has an old token and is dropped, so it never enters
     * the rebuilt cache.
     */
    public static void putCached(Object token, String key, String value) {
        synchronized (SettingsCache.class) {
            if (token == cacheToken) {
                cache.put(key, value);
            }
        }
    }

    /**
     * Callers must hold the class lock, as getToken and getString do. On the first call the flag
     * is cleared before the observer is registered, so any flag set after that is kept.
     */
    public static void ensureLoaded(ContentResolver resolver) {
        if (cache == null) {
            dirty.set(false);
            cache = new HashMap<>();
            cacheToken = new Object();
            allLoaded = false;
            resolver.registerContentObserver(settingsUri, true, new SettingsObserver5(null));
        } else if (dirty.getAndSet(false)) {
            cache.clear();
            booleanCache.clear();
            intCache.clear();
            longCache.clear();
            floatCache.clear();
            cacheToken = new Object();
            allLoaded = false;
        }
    }

    /**
     * A key found in the cache is returned even if its value is null. A prefixed key gets one bulk
     * load over all prefixes and returns null if still absent, with no single query. Other keys
     * are queried one by one outside the lock, with the key as selection argument.
     */
    public static String getString(ContentResolver resolver, String key, String def) {
        String value;
        Object token;
        synchronized (SettingsCache.class) {
            ensureLoaded(resolver);
            token = cacheToken;
            if (cache.containsKey(key)) {
                value = cache.get(key);
                return value;
            }
            for (String prefix : prefixes) {
                if (key.startsWith(prefix)) {
                    // An empty cache also forces the bulk load again, even after allLoaded was
                    // set.
                    if (!allLoaded || cache.isEmpty()) {
                        cache.putAll(loadAll(resolver, prefixes));
                        allLoaded = true;
                        if (cache.containsKey(key)) {
                            value = cache.get(key);
                            return value;
                        }
                    }
                    return null;
                }
            }
        }
        // The query runs outside the lock so the provider call does not block other readers; the
        // token check in putCached handles invalidations that happen meanwhile.
        Cursor cursor = resolver.query(settingsUri, null, null, new String[]{key}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String getValue = cursor.getString(1);
                if (getValue != null && getValue.equals(null)) {
                    getValue = null;
                }
                putCached(token, key, getValue);
                return getValue;
            }
            // A missing row is cached as null so repeated lookups of an absent key skip the
            // provider.
            putCached(token, key, null);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads each row as column 0 to column 1 into a sorted map, with filter as selection
     * arguments; a later row with the same key overwrites an earlier one. A null cursor gives an
     * empty map, and the cursor is closed even if reading fails.
     */
    public static Map<String, String> loadAll(ContentResolver resolver, String... filter) {
        Cursor cursor = resolver.query(allSettingsUri, null, null, filter, null);
        TreeMap<String, String> map = new TreeMap<>();
        if (cursor == null) {
            return map;
        }
        try {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Setting the returned flag makes the next ensureLoaded drop every cache and issue a new
     * token.
     */
    public static AtomicBoolean getDirtyFlag() {
        return dirty;
    }
}
