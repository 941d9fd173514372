package app.core;

/**
 * A mutable property of two receivers.
 */
public interface MapField extends ReflectedMember {
    Object invokeFunction(Object receiver, Object receiver2);

    void invokeAction(Object receiver, Object receiver2, Object value);
}
