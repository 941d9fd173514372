package app.core;

/**
 * A mutable property without receiver, as seen by the runtime reflection helpers.
 */
public interface EnumField extends ReflectedMember {
    Object get();

    Object invoke();

    TypeInfo getTypeInfo();

    TypeDescriptor getTypeDescriptor();

    Object getReflectedValue();
}
