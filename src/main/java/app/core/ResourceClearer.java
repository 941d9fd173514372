package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A configuration value of a feature, read under a key and parsed from its stored form.
 * {@link #clear()} marks every value read so far as stale, when the stored settings change.
 */
public abstract class ResourceClearer<T> {
    /** Raised on each {@link #clear()}; a value read under an older version is stale. */
    public static final AtomicInteger version = new AtomicInteger();

    public final ConfigFlag feature;
    public final String name;
    public final T defaultValue;
    public final boolean fallback;
    public final Object source;

    public ResourceClearer(ConfigFlag feature, String name, T defaultValue, boolean fallback, Object source) {
        this.feature = feature;
        this.name = name;
        this.defaultValue = defaultValue;
        this.fallback = fallback;
        this.source = source;
    }

    /** Marks every value read so far as stale. */
    public static void clear() {
        version.incrementAndGet();
    }

    /** A value stored as Base64 text and parsed from its bytes. */
    @SuppressWarnings("unchecked")
    public static <T> ResourceClearer<T> create(ConfigFlag feature, String name, T defaultValue, BytesParser<T> parser, boolean fallback) {
        return new Base64Setting(feature, name, defaultValue, fallback, parser);
    }

    /** The full key of this value: the feature's prefix and the name. */
    public final String getKey() {
        return feature.label + name;
    }

    /** Parses the stored form of the value; null when it can't be parsed. */
    public abstract T parseValue(Object stored);
}
