package app.core;

import java.lang.reflect.Constructor;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.STANDARD)
public class ReflectiveInstantiator2<T> implements ValueSource<T> {
    public final Constructor<T> constructor;

    public ReflectiveInstantiator2(Class<T> clazz) {
        this.constructor = ReflectionHelper.wrapConstructor(clazz,
                getObjectConstructor());
        constructor.setAccessible(true);
    }

    @Override
    public T getValue() {
        try {
            return constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }

    public static Constructor<Object> getObjectConstructor() {
        try {
            return Object.class.getConstructor((Class[]) null);
        } catch (NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
