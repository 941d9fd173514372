/*
 * Static helpers: a shared lock object, two Class.forName wrappers that differ only in how they
 * fail, and selection and registration of list type adapters.
 */
package app.core;

import java.util.List;

public class ReflectionUtils {
    public static final Object LOCK = new Object();

    public static Object getLock() {
        return LOCK;
    }

    /**
     * Any failure, including ClassNotFoundException, is rethrown wrapped in a RuntimeException.
     */
    public static Class<?> loadClassOrThrow(String name) {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null instead of throwing, so callers must check the result.
     */
    public static Class<?> loadClassOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SubListAdapter is tested first, so a class both accept gets SubListAdapter; if neither
     * matches, the result is null.
     */
    public static BaseTypeAdapter<List<?>> createAdapter(Class listClass) {
        if (SubListAdapter.isSubListType(listClass)) {
            return new SubListAdapter();
        }
        if (ListTypeAdapter.isListType(listClass)) {
            return new ListTypeAdapter();
        }
        return null;
    }

    /**
     * Registers both adapters in the same order as createAdapter and returns the given context for
     * chaining.
     */
    public static AdapterContext registerAdapters(AdapterContext adapterContext) {
        SubListAdapter.register(adapterContext);
        ListTypeAdapter.register(adapterContext);
        return adapterContext;
    }
}
