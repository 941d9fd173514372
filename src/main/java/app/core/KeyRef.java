package app.core;

import android.content.SharedPreferences;

/**
 * A flag value that a {@link UriRequest} names: an {@link OptionalValue} whose source is the request's settings.
 * Each flag defines how it reads its value from shared preferences and from its stored text, under one of the two
 * names of each; the other name answers the same.
 */
public abstract class KeyRef<T> extends OptionalValue<T> {
    public final UriRequest source;
    /** The same as {@link #key}: the name under which the content provider holds the value. */
    public final String name;

    public KeyRef(UriRequest source, String name, T defaultValue, Object unused) {
        super(new LinkSpec(UriRequest.getTag(source), UriRequest.getUri(source), UriRequest.getTitle(source),
                UriRequest.getSubtitle(source), UriRequest.isCached(source), UriRequest.isPrivate(source)),
                name, defaultValue, unused);
        this.source = source;
        this.name = key;
    }

    public KeyRef(UriRequest source, String name, T defaultValue) {
        this(source, name, defaultValue, null);
    }

    /** The string flag {@code name} of {@code source}, {@code defaultValue} when it has none. */
    @SuppressWarnings("unchecked")
    public static KeyRef<String> create(UriRequest source, String name, String defaultValue) {
        return (KeyRef<String>) new StringPreference(source, name, defaultValue);
    }

    /** The value that {@code preferences} hold under the flag's key; null when they hold none. */
    public T readValue(SharedPreferences preferences) {
        return loadFromPreferences(preferences);
    }

    public T loadFromPreferences(SharedPreferences preferences) {
        return readValue(preferences);
    }

    /** The value in its stored text form; null when the text holds none. */
    public T parseValue(String value) {
        return loadFromString(value);
    }

    public T loadFromString(String value) {
        return parseValue(value);
    }

    @Override
    public T readValue(String value) {
        return parseValue(value);
    }

    @Override
    public T readPreferences(SharedPreferences preferences) {
        return readValue(preferences);
    }
}
