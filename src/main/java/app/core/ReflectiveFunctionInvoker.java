/*
 * Extends MapFieldBuilder. Calls to invokeFunction and invokeAction are forwarded to the function
 * and action objects the superclass supplies, passing the receiver and arguments through
 * unchanged.
 */
package app.core;

public class ReflectiveFunctionInvoker extends MapFieldBuilder {
    public ReflectiveFunctionInvoker(KotlinProperty property, String name, String signature) {
        // The property must be a ClassHolder, or the cast throws ClassCastException. The last
        // argument is 0 when the property is a TypeDescriptor and 1 otherwise.
        super(((ClassHolder) property).getJavaClass(), name, signature, !(property instanceof TypeDescriptor) ? 1 : 0);
    }

    public ReflectiveFunctionInvoker(Class klass, String name, String signature, int arity) {
        super(klass, name, signature, arity);
    }

    @Override // app.core.MapFieldBuilder
    public Object invokeFunction(Object receiver, Object arg) {
        return getFunction().call(receiver, arg);
    }

    @Override // app.core.MapFieldBuilder
    public void invokeAction(Object receiver, Object firstArg, Object secondArg) {
        getAction().call(receiver, firstArg, secondArg);
    }
}
