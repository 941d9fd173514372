package app.core;

/**
 * A mutable property of one receiver.
 */
public interface BytesField extends ReflectedMember {
    Object get(Object receiver);

    void set(Object receiver, Object value);
}
