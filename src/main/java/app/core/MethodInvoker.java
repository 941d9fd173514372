/*
 * Creates instances by reflectively invoking a stored method on a stored target, with the
 * requested class as the only argument.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodInvoker extends ReflectionFactory {

    public final Method method;
    public final Object target;

    public MethodInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override // app.core.ReflectionFactory
    public <T> T newInstance(Class<T> cls) throws Exception {
        return (T) this.method.invoke(this.target, cls);
    }
}
