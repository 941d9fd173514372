package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The storage of one {@link PrefStore}: a folder with one file per key. Values are kept in memory for the process
 * and written as serialized objects when they are {@link Serializable}.
 */
public class PrefStorage {
    public static final String SUFFIX = ".pt";

    public final File folder;
    public final String name;
    public final HashMap<Class, BaseTypeAdapter> typeAdapters;
    public final Map<String, Object> cache = new HashMap<>();
    public int mode;

    public PrefStorage(Context context, String storeName, HashMap<Class, BaseTypeAdapter> typeAdapters) {
        this(context.getFilesDir().getPath(), storeName, typeAdapters);
    }

    public PrefStorage(String parentPath, String storeName, HashMap<Class, BaseTypeAdapter> typeAdapters) {
        this.folder = new File(parentPath, storeName);
        this.name = storeName;
        this.typeAdapters = typeAdapters;
    }

    public File fileOf(String key) {
        return new File(folder, key + SUFFIX);
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
        if (!(value instanceof Serializable)) {
            return;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new StoreException(folder.getPath());
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            throw new StoreException(key, e);
        }
    }

    public synchronized Object get(String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            cache.put(key, value);
            return value;
        } catch (Exception e) {
            throw new StoreException(key, e);
        }
    }

    public synchronized boolean contains(String key) {
        return cache.containsKey(key) || fileOf(key).isFile();
    }

    public synchronized void remove(String key) {
        cache.remove(key);
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            throw new StoreException(file.getPath());
        }
    }

    public synchronized void clear() {
        cache.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.e(name, file.getPath());
                }
            }
        }
    }

    public synchronized List<String> keys() {
        List<String> keys = new ArrayList<>(cache.keySet());
        String[] names = folder.list();
        if (names != null) {
            for (String fileName : names) {
                if (fileName.endsWith(SUFFIX)) {
                    String key = fileName.substring(0, fileName.length() - SUFFIX.length());
                    if (!keys.contains(key)) {
                        keys.add(key);
                    }
                }
            }
        }
        return keys;
    }

    /** Time of the last write of the key, in ms, or -1. */
    public long getLong(String key) {
        File file = fileOf(key);
        return file.exists() ? file.lastModified() : -1;
    }

    /** Path of the key's file. */
    public String getString(String key) {
        return fileOf(key).getPath();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }
}
