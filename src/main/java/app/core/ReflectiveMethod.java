package app.core;

/**
 * Reference to a property of two receivers; its getter comes from the reflected property.
 */
public abstract class ReflectiveMethod extends ReflectiveBase implements PrimaryField {
    public ReflectiveMethod(Class owner, String name, String signature, int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.asPrimaryFieldInfo(this);
    }

    public ReflectedMember getCallable() {
        return ((ReflectiveMethod) getReflected()).getCallable();
    }
}
