/*
 * A ReflectiveDelegate whose get() returns the result of calling its descriptor. It can be built
 * from a KotlinProperty, from an owner class, or from an explicit receiver with an owner class.
 */
package app.core;

public class ReflectiveGetter extends ReflectiveDelegate {
    public ReflectiveGetter(final KotlinProperty descriptor,
                            final String name,
                            final String signature) {
        // The descriptor must also be a ClassHolder, or a ClassCastException is thrown; the flag
        // passed on is 0 for a TypeDescriptor and 1 otherwise.
        super(NO_RECEIVER, ((ClassHolder) descriptor).javaClass(), name, signature,
                !(descriptor instanceof TypeDescriptor) ? 1 : 0);
    }

    public ReflectiveGetter(final Class owner,
                               final String name,
                               final String signature,
                               final int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    public ReflectiveGetter(final Object receiver,
                               final Class owner,
                               final String name,
                               final String signature,
                               final int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get() {
        // Each call goes through the descriptor again, and no value is cached.
        return getDescriptor().call();
    }
}
