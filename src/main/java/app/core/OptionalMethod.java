package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A public method that the class of a target object may or may not have, found by name and parameter
 * types (and, when given, return type) at the time of the call.
 */
public final class OptionalMethod<T> {
    /** The return type the method must have, or null for any. */
    public final Class<?> returnType;
    public final String methodName;
    public final Class[] methodParams;

    public OptionalMethod(Class<?> returnType, String methodName, Class... methodParams) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.methodParams = methodParams;
    }

    /** True when {@code target} has the method. */
    public boolean isSupported(T target) {
        return getMethod(target.getClass()) != null;
    }

    /** Calls the method if {@code target} has it; returns null when it hasn't. */
    public Object invokeOptional(T target, Object... args) throws InvocationTargetException {
        Method m = getMethod(target.getClass());
        if (m == null) {
            return null;
        }
        try {
            return m.invoke(target, args);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** Calls the method if {@code target} has it, rethrowing what the method throws unchecked. */
    public void invokeVoid(T target, Object... args) {
        try {
            invokeOptional(target, args);
        } catch (InvocationTargetException e) {
            throw unchecked(e);
        }
    }

    /** Calls the method, which {@code target} must have, rethrowing what it throws unchecked. */
    public Object invoke(T target, Object... args) {
        Method m = getMethod(target.getClass());
        if (m == null) {
            throw new AssertionError(methodName);
        }
        try {
            return m.invoke(target, args);
        } catch (IllegalAccessException e) {
            AssertionError error = new AssertionError(methodName);
            error.initCause(e);
            throw error;
        } catch (InvocationTargetException e) {
            throw unchecked(e);
        }
    }

    private static RuntimeException unchecked(InvocationTargetException e) {
        Throwable cause = e.getTargetException();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }

    private Method getMethod(Class<?> clazz) {
        if (methodName == null) {
            return null;
        }
        try {
            Method method = clazz.getMethod(methodName, methodParams);
            if ((method.getModifiers() & Modifier.PUBLIC) == 0) {
                return null;
            }
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                return null;
            }
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
