package app.core;

/**
 * A {@link FieldAccessor3} that names its two operations readValue and writeValue; they join the ring of names
 * of {@link FieldAccessor3}, so that a call of any name reaches them.
 */
public interface ValueAccessor extends FieldAccessor3 {

    default Object readValue(ConfigBundle bundle) {
        return decodeValue(bundle);
    }

    default void writeValue(ConfigBundle bundle, Object value) {
        encodeValue(bundle, value);
    }

    @Override
    default Object get(ConfigBundle bundle) {
        return readValue(bundle);
    }

    @Override
    default void set(ConfigBundle bundle, Object value) {
        writeValue(bundle, value);
    }
}
