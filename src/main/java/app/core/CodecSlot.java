package app.core;

/**
 * Reads and writes a value of type {@code T} in a settings holder of type {@code D}. Implementations and
 * callers name the two operations under several names; each name is here, and each one hands on to the
 * next name in its ring, so that a call of any of them reaches the one name that an implementation overrides.
 */
public interface CodecSlot<T, D> {

    default T get(D holder) {
        return read(holder);
    }

    default T read(D holder) {
        return getValue(holder);
    }

    default T getValue(D holder) {
        return get(holder);
    }

    default T decodeValue(D holder) {
        return get(holder);
    }

    default void set(D holder, T value) {
        write(holder, value);
    }

    default void write(D holder, T value) {
        setValue(holder, value);
    }

    default void setValue(D holder, T value) {
        set(holder, value);
    }

    default void encodeValue(D holder, T value) {
        set(holder, value);
    }
}
