package app.core;

/**
 * Base of the readers that fetch a typed value from shared preferences, falling back to a default.
 */
public abstract class PreferenceReader2<T> {
}
