package app.core;

/**
 * A property without receiver: read with {@link #get()}.
 */
public interface ReflectiveValue extends ReflectedMember {
    Object get();

    Object invoke();

    ReflectedMember getDescriptor();

    Object getSourceTag();
}
