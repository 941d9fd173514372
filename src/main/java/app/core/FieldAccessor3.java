package app.core;

/**
 * Reads and writes one setting of a {@link ConfigBundle}. Implementations and callers name the two
 * operations under several names; each name is here, and each one hands on to the next name in its
 * ring, so that a call of any of them reaches the one name that an implementation overrides.
 */
public interface FieldAccessor3 {

    default Object read(ConfigBundle bundle) {
        return readField(bundle);
    }

    default Object readField(ConfigBundle bundle) {
        return getValue(bundle);
    }

    default Object getValue(ConfigBundle bundle) {
        return get(bundle);
    }

    default Object get(ConfigBundle bundle) {
        return decodeValue(bundle);
    }

    default Object decodeValue(ConfigBundle bundle) {
        return getState(bundle);
    }

    default Object getState(ConfigBundle bundle) {
        return getIntField(bundle);
    }

    default Object getIntField(ConfigBundle bundle) {
        return readInt(bundle);
    }

    default Object readInt(ConfigBundle bundle) {
        return getField(bundle);
    }

    default Object getField(ConfigBundle bundle) {
        return read(bundle);
    }

    default Object extract(ConfigBundle bundle) {
        return read(bundle);
    }

    default Object readFrom(ConfigBundle bundle) {
        return read(bundle);
    }

    default void write(ConfigBundle bundle, Object value) {
        writeField(bundle, value);
    }

    default void writeField(ConfigBundle bundle, Object value) {
        setValue(bundle, value);
    }

    default void setValue(ConfigBundle bundle, Object value) {
        set(bundle, value);
    }

    default void set(ConfigBundle bundle, Object value) {
        encodeValue(bundle, value);
    }

    default void encodeValue(ConfigBundle bundle, Object value) {
        setState(bundle, value);
    }

    default void setState(ConfigBundle bundle, Object value) {
        setIntField(bundle, value);
    }

    default void setIntField(ConfigBundle bundle, Object value) {
        writeInt(bundle, value);
    }

    default void writeInt(ConfigBundle bundle, Object value) {
        setField(bundle, value);
    }

    default void setField(ConfigBundle bundle, Object value) {
        write(bundle, value);
    }

    default void applyTo(ConfigBundle bundle, Object value) {
        write(bundle, value);
    }

    default void writeTo(ConfigBundle bundle, Object value) {
        write(bundle, value);
    }
}
