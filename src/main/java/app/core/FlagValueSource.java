package app.core;

/** A store of configuration values by name ({@link PreferenceStore}, {@link UriValueCache}). */
public interface FlagValueSource {
    /** The value stored under {@code key}, or null. */
    Object getValue(String key);
}
