package app.core;

/**
 * Base of the references to mutable properties.
 */
public abstract class ReflectedBase extends ReflectiveBase {
    public ReflectedBase() {
    }

    public ReflectedBase(Object receiver) {
        super(receiver);
    }

    public ReflectedBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
