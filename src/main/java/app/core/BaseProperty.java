package app.core;

/**
 * Reference to a mutable property of one receiver; its accessors come from the reflected property.
 */
public abstract class BaseProperty extends ReflectedBase implements BytesField {
    public BaseProperty() {
    }

    public BaseProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.asBytesFieldInfo(this);
    }

    public Object invoke(Object receiver) {
        return get(receiver);
    }

    public ReflectedMember getter() {
        return ((BaseProperty) getReflected()).getter();
    }

    public ReflectedMember setter() {
        return ((BaseProperty) getReflected()).setter();
    }
}
