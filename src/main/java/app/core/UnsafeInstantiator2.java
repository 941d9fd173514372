package app.core;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.STANDARD)
public class UnsafeInstantiator2<T> implements ValueSource<T> {
    public final Method allocator;
    public final Long constructorId;
    public final Class<T> t;

    public UnsafeInstantiator2(Class<T> type) {
        this.t = type;
        this.allocator = lookupAllocatorMethod();
        this.constructorId = lookupConstructorId();
    }

    @Override
    public T getValue() {
        try {
            Class<T> cls = this.t;
            return cls.cast(this.allocator.invoke(null, new Object[]{cls, this.constructorId}));
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }

    public static Method lookupAllocatorMethod() {
        String methodName = Utils2.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x41a7));
        try {
            Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod(methodName, new Class[]{Class.class, Long.TYPE});
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (RuntimeException e) {
            throw new WrappedRuntimeException(e);
        } catch (NoSuchMethodException e2) {
            throw new WrappedRuntimeException(e2);
        }
    }

    public static Long lookupConstructorId() {
        String methodName = Utils2.decodeSum("", (short) (KeyProviderB.nextInt2() ^ -8287), (short) (KeyProviderB.nextInt2() ^ -4978));
        try {
            Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod(methodName, new Class[]{Class.class});
            declaredMethod.setAccessible(true);
            return (Long) declaredMethod.invoke(null, new Object[]{Object.class});
        } catch (RuntimeException e) {
            throw new WrappedRuntimeException(e);
        } catch (NoSuchMethodException e2) {
            throw new WrappedRuntimeException(e2);
        } catch (IllegalAccessException e3) {
            throw new WrappedRuntimeException(e3);
        } catch (InvocationTargetException e4) {
            throw new WrappedRuntimeException(e4);
        }
    }
}
