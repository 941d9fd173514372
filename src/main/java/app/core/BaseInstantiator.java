package app.core;

import java.lang.reflect.Constructor;

/**
 * Makes objects of a class through its no-argument constructor.
 */
public class BaseInstantiator<T> implements ValueSource<T> {
    public Constructor<T> constructor;

    public BaseInstantiator(Class<T> type) {
        try {
            this.constructor = type.getDeclaredConstructor((Class<?>[]) null);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }

    @Override
    public T getValue() {
        try {
            return this.constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
