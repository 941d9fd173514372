package app.core;

import java.lang.reflect.Method;

/**
 * Allocates instances through the input-stream factory method, running the constructor of Object.
 */
public final class ReflectiveInvoker extends ReflectionFactory {

    public final Method method;

    public ReflectiveInvoker(Method method) {
        this.method = method;
    }

    @Override // app.core.ReflectionFactory
    public <T> T newInstance(Class<T> cls) throws Exception {
        return (T) this.method.invoke(null, cls, Object.class);
    }
}
