package app.core;

import java.lang.reflect.Constructor;

import org.objenesis.instantiator.ObjectInstantiator;
import org.objenesis.strategy.InstantiatorStrategy;

/**
 * Creates instances of a class with its no-argument constructor ({@link ConstructorFactory}), made accessible when
 * it is not public; a class without one goes to the fallback strategy, when there is one.
 */
public class ConfigOwner implements InstantiatorStrategy {
    public InstantiatorStrategy fallbackStrategy;

    public ConfigOwner() {
    }

    public ConfigOwner(InstantiatorStrategy fallbackStrategy) {
        this.fallbackStrategy = fallbackStrategy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ObjectInstantiator<T> newInstantiatorOf(Class<T> type) {
        try {
            Constructor<T> constructor;
            try {
                constructor = type.getConstructor();
            } catch (NoSuchMethodException e) {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            }
            return new ConstructorFactory(this, constructor, type);
        } catch (Exception ignored) {
            // no usable no-argument constructor: the fallback creates it
        }
        if (fallbackStrategy == null) {
            throw new DetailedException(ReflectUtils.describeClass(type));
        }
        return fallbackStrategy.newInstantiatorOf(type);
    }
}
