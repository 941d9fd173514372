/*
 * Creates instances of a class through ObjectStreamClass, the serialization machinery, and is
 * marked as a serialization-typology Objenesis instantiator. The constructor first resolves a
 * declared ObjectStreamClass method that takes a Class. It then calls a public static
 * ObjectStreamClass method with the target type to obtain that type's stream descriptor. getValue
 * invokes the declared method on the descriptor and casts the result to the target type; each
 * checked reflective failure is rethrown as WrappedRuntimeException.
 */
package app.core;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.SERIALIZATION)
public class SerializationInstantiator2<T> implements ValueSource<T> {

    /**
     * Declared method of ObjectStreamClass taking a Class, made accessible so it can be called
     * even if it is not public.
     */
    public final Method instantiatorMethod;

    /**
     * Stream descriptor for targetType; it is the receiver of every instantiatorMethod call.
     */
    public final ObjectStreamClass streamClass;

    public final Class<T> targetType;

    public SerializationInstantiator2(Class<T> type) {
        this.targetType = type;
        this.instantiatorMethod = findInstantiatorMethod();
        short s = (short) (KeyProviderB.key() ^ 0xffff948c);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode(s + i + codec.decode(codePoint));
            i++;
        }
        String methodName = new String(codePoints, 0, i);
        Method method = null;
        try {
            // getMethod finds only public methods, and the null receiver passed to invoke below
            // requires the method to be static.
            method = ObjectStreamClass.class.getMethod(methodName, new Class[] {Class.class});
        } catch (NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
        try {
            this.streamClass = (ObjectStreamClass) method.invoke(null, new Object[] {type});
        } catch (IllegalAccessException e2) {
            throw new WrappedRuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new WrappedRuntimeException(e3);
        }
    }

    public static Method findInstantiatorMethod() {
        Method method;
        short seed = (short) (RandomState.getSeed() ^ 20178);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode(seed + seed + seed + i + codec.decode(codePoint));
            i++;
        }
        String methodName = new String(codePoints, 0, i);
        try {
            method = ObjectStreamClass.class.getDeclaredMethod(methodName, new Class[] {Class.class});
            // If access is denied, setAccessible throws a RuntimeException, which the next catch
            // wraps.
            method.setAccessible(true);
            return method;
        } catch (RuntimeException e) {
            throw new WrappedRuntimeException(e);
        } catch (NoSuchMethodException e2) {
            throw new WrappedRuntimeException(e2);
        }
    }

    @Override
    public T getValue() {
        try {
            // cast throws ClassCastException if the call returns something other than a T, and
            // that exception is not among those caught.
            return this.targetType.cast(this.instantiatorMethod.invoke(this.streamClass, new Object[] {this.targetType}));
        } catch (IllegalAccessException e) {
            throw new WrappedRuntimeException(e);
        } catch (IllegalArgumentException e2) {
            throw new WrappedRuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new WrappedRuntimeException(e3);
        }
    }
}
