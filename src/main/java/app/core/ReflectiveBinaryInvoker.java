/*
 * Calls a reflected member with a caller and one value, through the callable provided by
 * ReflectiveMethod. The first constructor takes the owner class by casting the property to
 * ClassHolder, which throws ClassCastException for any other type. It passes target 0 when the
 * property is a TypeDescriptor and 1 otherwise.
 */
package app.core;

/**
 * Вызывает отражённый член с двумя аргументами.
 */
public class ReflectiveBinaryInvoker extends ReflectiveMethod {

    public ReflectiveBinaryInvoker(KotlinProperty reflectedMethod, String typePositive, String typeNegative) {
        super(((ClassHolder) reflectedMethod).getOwnerClass(), typePositive, typeNegative, !(reflectedMethod instanceof TypeDescriptor) ? 1 : 0);
    }

    public ReflectiveBinaryInvoker(Class type, String typePositive, String typeNegative, int target) {
        super(type, typePositive, typeNegative, target);
    }

    @Override
    public Object invoke(Object caller, Object value) {
        return getCallable().call(caller, value);
    }
}
