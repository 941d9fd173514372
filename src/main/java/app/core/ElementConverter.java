package app.core;

/**
 * Converts an element of one type into one of another type.
 */
public interface ElementConverter<F, T> {
    T convert(F from);
}
