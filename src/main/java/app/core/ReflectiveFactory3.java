/*
 * Builds ValueSource instances by reflection. The constructor looks up, once, a public constructor
 * of the given class that takes one Class argument. create invokes that constructor with the
 * requested class. Any reflection failure in either step is rethrown unchecked as
 * WrappedRuntimeException.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory3 implements ObjectFactory {
    public Constructor<?> factoryConstructor;

    public <T extends ValueSource<?>> ReflectiveFactory3(Class<T> cls) {
        try {
            // getConstructor finds only public constructors, so a class without a public (Class)
            // constructor fails here rather than later in create.
            this.factoryConstructor = cls.getConstructor(new Class[]{Class.class});
        } catch (NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    @Override
    public <T> ValueSource<T> create(Class<T> cls) {
        try {
            // The cast is unchecked, so the result's type argument is only as accurate as the
            // constructor's use of cls.
            return (ValueSource) this.factoryConstructor.newInstance(new Object[]{cls});
        } catch (InstantiationException e) {
            throw new WrappedRuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new WrappedRuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new WrappedRuntimeException(e3);
        }
    }
}
