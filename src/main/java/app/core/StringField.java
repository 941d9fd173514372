package app.core;

/**
 * A property read from one receiver.
 */
public interface StringField extends ReflectedMember {
    Object get(Object receiver);

    Object invoke(Object receiver);

    PropertyAccessor getMetadata();

    Object getValueFor(Object receiver);
}
