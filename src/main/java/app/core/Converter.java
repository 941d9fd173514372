/*
 * Two-way mapping between ids and values; convert and reverse simply forward to fromId and toId.
 */
package app.core;

public interface Converter<F, T> {
    T fromId(F id);

    F toId(T value);

    default T convert(F id) {
        return fromId(id);
    }

    default F reverse(T value) {
        return toId(value);
    }
}
