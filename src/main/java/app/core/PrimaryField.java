package app.core;

/**
 * A property read from two receivers.
 */
public interface PrimaryField extends ReflectedMember {
    Object invoke(Object receiver, Object receiver2);
}
