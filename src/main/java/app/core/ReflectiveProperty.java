/*
 * Reads and writes a property by calling the base class's getter and setter on the given objects.
 */
package app.core;

public class ReflectiveProperty extends BaseProperty {
    public ReflectiveProperty(KotlinProperty owner, String name, String signature) {
        // The owner must also be a ClassHolder, or the cast throws; flags is 0 when the owner is a
        // TypeDescriptor and 1 otherwise.
        super(BaseProperty.NO_RECEIVER, ((ClassHolder) owner).getJClass(), name, signature, !(owner instanceof TypeDescriptor) ? 1 : 0);
    }

    public ReflectiveProperty(Class owner, String name, String signature, int flags) {
        super(BaseProperty.NO_RECEIVER, owner, name, signature, flags);
    }

    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return getter().call(obj);
    }

    @Override
    public void set(Object obj, Object obj2) {
        setter().call(obj, obj2);
    }
}
