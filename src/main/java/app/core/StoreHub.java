/*
 * Process-wide registry of PrefStore instances, each cached by its optional directory prefix plus
 * its store name. init must run first, because every lookup goes through getOrCreate, which needs
 * the application context. A fixed default store backs the static put, get, contains, remove and
 * clear shortcuts. Type adapters are kept in one shared map that is handed to each new store, and
 * dispatchLevel pushes a mode to every store created so far.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StoreHub {
    public static final String prefix;
    public static final String defaultName;

    /**
     * Null until init runs; getOrCreate throws StoreException while it is null.
     */
    public static Context appContext;
    /**
     * Keyed by prefix (or "" for none) followed by the name.
     */
    public static final ConcurrentHashMap<String, PrefStore> instances = new ConcurrentHashMap<>();
    /**
     * Passed to every PrefStore constructor.
     */
    public static final HashMap<Class, BaseTypeAdapter> adapters = new HashMap<>();

    static {
        // decode the stored constants
        short seed = (short) (SaltProvider.get() ^ 0x7ccd);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            prefixChars[prefixLength] = mapper.fromValue(seed + seed + seed + prefixLength + mapper.toValue(codePoint));
            prefixLength++;
        }
        prefix = new String(prefixChars, 0, prefixLength);

        short base = (short) (KeySource.key() ^ 0xffff9ee9);
        short shift = (short) (KeySource.key() ^ 0xffffc13b);
        int[] nameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            nameChars[nameLength] = mapper.fromValue(base + nameLength + mapper.toValue(codePoint) - shift);
            nameLength++;
        }
        defaultName = new String(nameChars, 0, nameLength);
    }

    /**
     * Keeps the application context rather than the passed one, so the cache does not hold on to a
     * shorter-lived context.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Rejects one reserved name with StoreException; any other name gets an unprefixed store.
     */
    public static PrefStore getNamed(String str) {
        short mask = (short) (MaskProvider.get() ^ 0x1979);
        short step = (short) (MaskProvider.get() ^ 0x53d1);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            chars[length] = mapper.fromValue(mapper.toValue(codePoint) - (length * step ^ mask));
            length++;
        }
        if (str.equals(new String(chars, 0, length)))
            throw new StoreException(CipherReflectionUtil.decodeStringWithXor("", (short) (KeySource.key() ^ 0xfffff2e9)));
        return getOrCreate(null, str);
    }

    public static PrefStore getDefault() {
        return getOrCreate(null, LiteralDecoder.decode("", (short) (ShiftProvider.get() ^ 0xffffb3be)));
    }

    public static PrefStore getStore() {
        return getDefault();
    }

    /**
     * Removes one trailing separator from the prefix before lookup. For example, "/data/x/" and
     * "/data/x" map to the same store.
     */
    public static PrefStore getWithPrefix(String str, String str2) {
        return getOrCreate(stripSeparator(str), str2);
    }

    public static PrefStore getByName(String str) {
        short base = (short) (OffsetProvider.get() ^ 0x74aa);
        short step = (short) (OffsetProvider.get() ^ 0x6258);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.shifts;
            chars[length] = mapper.fromValue(value - (table[length % table.length] ^ length * step + base));
            length++;
        }
        return getWithPrefix(str, new String(chars, 0, length));
    }

    /**
     * The lookup and the creation run under one lock on instances, so two callers racing on the
     * same key get the same store. A null prefix builds the store from the application context; a
     * non-null prefix builds it from that path.
     */
    public static PrefStore getOrCreate(String str, String name) {
        if (appContext == null)
            throw new StoreException(MessageDecoder.decode("", (short) (OffsetProvider.get() ^ 0x6e5f)));
        // Example: prefix "/d" with name "cfg" gives key "/dcfg", while a null prefix with "cfg"
        // gives "cfg".
        String key = (str == null ? "" : str) + name;
        synchronized (instances) {
            PrefStore store = instances.get(key);
            if (store == null) {
                if (str == null) {
                    store = new PrefStore(appContext, name, adapters);
                } else {
                    store = new PrefStore(str, name, adapters);
                }
                instances.put(key, store);
            }
            return store;
        }
    }

    /**
     * Removes at most one separator: "a//" becomes "a/".
     */
    public static String stripSeparator(String str) {
        return str.endsWith(File.separator) ? str.substring(0, str.length() - 1) : str;
    }

    /**
     * This shortcut and those below all act on the default store.
     */
    public static <T> PrefStore putValue(String str, T value) {
        return getDefault().put(str, value);
    }

    public static <T> T getValue(String str) {
        return getDefault().get(str);
    }

    public static <T> T getValueOrDefault(String str, T obj) {
        return getDefault().get(str, obj);
    }

    public static boolean hasKey(String str) {
        return getDefault().contains(str);
    }

    public static void removeKey(String str) {
        getDefault().remove(str);
    }

    /**
     * Sets the context and then empties the default store's contents.
     */
    public static void initAndReset(Context context) {
        init(context);
        getDefault().clear();
    }

    /**
     * Reaches only stores already cached; stores created later are not given this level.
     */
    public static void dispatchLevel(int level) {
        for (Map.Entry<String, PrefStore> entry : instances.entrySet()) {
            entry.getValue().setMode(level);
        }
    }

    /**
     * The first adapter registered for a class is kept; later registrations for the same class are
     * ignored.
     */
    public static <T> void registerAdapter(Class<T> cls, BaseTypeAdapter<T> baseTypeAdapter) {
        if (!adapters.containsKey(cls)) {
            adapters.put(cls, baseTypeAdapter);
        }
    }
}
