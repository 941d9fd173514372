package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.objenesis.Objenesis;
import org.objenesis.ObjenesisStd;

/**
 * Finds how to create an instance of a type for {@link JsonCodec}'s adapters: a registered {@link InstanceCreator},
 * else the type's no-argument constructor, else a default implementation of a collection or map interface, else
 * an instance made without calling any constructor.
 */
public final class ConstructorConstructor {
    public final Map<Type, InstanceCreator<?>> instanceCreators;
    private final Objenesis objenesis = new ObjenesisStd(true);

    public ConstructorConstructor(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    public <T> ObjectConstructor<T> getConstructor(TypeToken<T> typeToken) {
        return get(typeToken);
    }

    public <T> ObjectConstructor<T> get(TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        InstanceCreator<?> typeCreator = instanceCreators.get(type);
        if (typeCreator != null) {
            return new ConstructorBinding(this, typeCreator, type);
        }
        InstanceCreator<?> rawTypeCreator = instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new ConstructorBinding(this, rawTypeCreator, type);
        }
        ObjectConstructor<T> defaultConstructor = newDefaultConstructor(rawType);
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        ObjectConstructor<T> defaultImplementation = newDefaultImplementationConstructor(type, rawType);
        if (defaultImplementation != null) {
            return defaultImplementation;
        }
        return newUnsafeAllocator(rawType);
    }

    private <T> ObjectConstructor<T> newDefaultConstructor(Class<? super T> rawType) {
        try {
            Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return new ReflectiveFactory2<T>(this, constructor);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (RuntimeException e) {
            // not accessible on this runtime: fall back to the other ways
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> ObjectConstructor<T> newDefaultImplementationConstructor(final Type type, Class<? super T> rawType) {
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return () -> (T) new TreeSet<Object>();
            }
            if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetConstructor(this, type);
            }
            if (Set.class.isAssignableFrom(rawType)) {
                return () -> (T) new LinkedHashSet<Object>();
            }
            if (Queue.class.isAssignableFrom(rawType)) {
                return () -> (T) new ArrayDeque<Object>();
            }
            return new ListFactory(this);
        }
        if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return () -> (T) new ConcurrentSkipListMap<Object, Object>();
            }
            if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return () -> (T) new ConcurrentHashMap<Object, Object>();
            }
            if (SortedMap.class.isAssignableFrom(rawType)) {
                return new TreeMapFactory(this);
            }
            return () -> (T) new LinkedHashMap<Object, Object>();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> ObjectConstructor<T> newUnsafeAllocator(final Class<? super T> rawType) {
        return () -> {
            try {
                return (T) objenesis.newInstance(rawType);
            } catch (Exception e) {
                throw new RuntimeException("Unable to create an instance of " + rawType
                        + ". Register an InstanceCreator with the codec for this type.", e);
            }
        };
    }

    @Override
    public String toString() {
        return instanceCreators.toString();
    }
}
