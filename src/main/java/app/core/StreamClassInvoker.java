package app.core;

import java.lang.reflect.Method;

/**
 * Allocates instances through the stream-class factory method, with the constructor id of Object.
 */
public final class StreamClassInvoker extends ReflectionFactory {

    public final Method method;
    public final int constructorId;

    public StreamClassInvoker(Method method, int constructorId) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override // app.core.ReflectionFactory
    public <T> T newInstance(Class<T> cls) throws Exception {
        return (T) this.method.invoke(null, cls, this.constructorId);
    }
}
