/*
 * Supplies three constructors that forward to OneofFieldBuilder. The first takes its owner class
 * from the function and passes flags of 1 when the function is not a TypeDescriptor, otherwise 0.
 */
package app.core;

public class FunctionRefAdapter extends OneofFieldBuilder {
    public FunctionRefAdapter(int arity, KotlinProperty function, String name, String signature) {
        // The function must also be a ClassHolder, or this cast throws.
        super(arity, NO_RECEIVER, ((ClassHolder) function).getJavaClass(), name, signature, !(function instanceof TypeDescriptor) ? 1 : 0);
    }

    public FunctionRefAdapter(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, NO_RECEIVER, owner, name, descriptor, flags);
    }

    public FunctionRefAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
