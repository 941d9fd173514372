package app.core;

/** Checks of the entries put in immutable maps. */
public final class EntryChecks {

    private EntryChecks() {
    }

    /** Throws a {@link NullPointerException} naming the entry when its key or its value is null. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException(key + "=" + value);
        }
    }
}
