package app.core;

/**
 * The getter of a property that takes one receiver.
 */
public interface PropertyAccessor extends ReflectedMember {
}
