package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Makes constructors that create an object of a class by running the constructor of one of its super
 * classes only, as deserialization does, through the JVM's reflection factory.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Constructor<T> wrapConstructor(Class<T> type, Constructor<?> constructor) {
        try {
            Class<?> factoryClass = Class.forName("sun.reflect.ReflectionFactory");
            Object factory = factoryClass.getDeclaredMethod("getReflectionFactory").invoke(null);
            Method method = factoryClass.getDeclaredMethod("newConstructorForSerialization", Class.class, Constructor.class);
            return (Constructor<T>) method.invoke(factory, type, constructor);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
