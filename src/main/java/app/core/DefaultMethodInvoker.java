package app.core;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * Tells the default methods of an interface apart and calls them on a proxy of that interface.
 */
public class DefaultMethodInvoker {
    public static DefaultMethodInvoker create() {
        return new DefaultMethodInvoker();
    }

    public boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object proxy, @Nullable Object[] args) throws Throwable {
        Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class
                .getDeclaredConstructor(Class.class, Integer.TYPE);
        constructor.setAccessible(true);
        return constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(args);
    }
}
