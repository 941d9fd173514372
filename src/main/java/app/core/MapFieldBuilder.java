package app.core;

/**
 * Reference to a mutable property of two receivers; its getter and setter come from the reflected property.
 */
public abstract class MapFieldBuilder extends ReflectedBase implements MapField {
    public MapFieldBuilder(Class owner, String name, String signature, int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.asMapFieldInfo(this);
    }

    public ReflectedMember getFunction() {
        return ((MapFieldBuilder) getReflected()).getFunction();
    }

    public ReflectedMember getAction() {
        return ((MapFieldBuilder) getReflected()).getAction();
    }
}
