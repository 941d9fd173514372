/*
 * Thin facade over a PrefStorage built from either a Context or a parent path, plus a store name
 * and type adapters. Most methods forward directly. The wrapper adds a null check on writes,
 * default values on reads, and type checks for boolean and list reads. Writes return this so that
 * calls can be chained.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class PrefStore {
    public final PrefStorage store;

    public PrefStore(Context context, String storeName, HashMap<Class, BaseTypeAdapter> typeAdapters) {
        // The application context is passed on instead of the caller's context, so this
        // constructor never hands an activity or other short-lived context to the storage.
        this.store = new PrefStorage(context.getApplicationContext(), storeName, typeAdapters);
    }

    public PrefStore(String parentPath, String storeName, HashMap<Class, BaseTypeAdapter> typeAdapters) {
        this.store = new PrefStorage(parentPath, storeName, typeAdapters);
    }

    public void clear() {
        this.store.clear();
    }

    public <T> PrefStore put(String key, T value) {
        // Null values are rejected with a StoreException instead of being stored, so no write
        // through put leaves a key mapped to null.
        if (value != null) {
            this.store.put(key, value);
            return this;
        }
        short seed = (short) (KeyProviderI.getKey() ^ 0xffff8a8f);
        // Decode the obfuscated error message
        int[] messageCodes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNextCodePoint()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            messageCodes[i] = forCodePoint.fromCode(forCodePoint.codeOf(nextCodePoint) - (seed + seed + seed + i));
            i++;
        }
        String message = new String(messageCodes, 0, i);
        throw new StoreException(message);
    }

    public <T> T get(String key) {
        return get(key, null);
    }

    public <T> T get(String key, T defaultValue) {
        Object stored = this.store.get(key);
        // A missing key and a stored null both yield defaultValue. The cast is unchecked, so a
        // type mismatch only fails where the caller assigns the result.
        return stored != null ? (T) stored : defaultValue;
    }

    public boolean contains(String key) {
        return this.store.contains(key);
    }

    public boolean contains2(String key) {
        return this.store.contains(key);
    }

    public long getLong(String key) {
        return this.store.getLong(key);
    }

    public void remove(String key) {
        this.store.remove(key);
    }

    public List<String> keys() {
        return this.store.keys();
    }

    public void setMode(int mode) {
        this.store.setMode(mode);
    }

    public String getName() {
        return this.store.getName();
    }

    public String getString(String str) {
        return this.store.getString(str);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object stored = this.store.get(key);
        // Only a real Boolean counts. A stored String "true", or any other type, returns
        // defaultValue.
        return stored instanceof Boolean ? (Boolean) stored : defaultValue;
    }

    public PrefStore putBoolean(String key, boolean value) {
        // The boolean is boxed and goes through put, so getBoolean can read it back.
        return put(key, value);
    }

    public <T> PrefStore save(String key, T value) {
        return put(key, value);
    }

    public <T> T read(String key) {
        return get(key);
    }

    public List<Object> readList(String key) {
        Object stored = this.store.get(key);
        // A missing or non-list value gives a fresh empty ArrayList, so adding to that list does
        // not change the store.
        return stored instanceof List ? (List<Object>) stored : new java.util.ArrayList<>();
    }

    public void record(String key) {
        // Recording a key removes it from the store.
        remove(key);
    }
}
