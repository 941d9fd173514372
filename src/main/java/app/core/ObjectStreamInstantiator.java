/*
 * Creates instances of a class by reflectively calling a static ObjectInputStream method that
 * takes two Class arguments. The constructor looks that method up once and makes it accessible,
 * and each getValue call invokes it with the target class and Object.class, then casts the result
 * to the target type.
 */
package app.core;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.STANDARD)
public class ObjectStreamInstantiator<T> implements ValueSource<T> {
    public final Class<T> targetClass;
    public final Method allocator;

    public ObjectStreamInstantiator(Class<T> cls) {
        this.targetClass = cls;
        this.allocator = lookupNewInstanceMethod();
    }

    @Override
    public T getValue() {
        try {
            // The null receiver marks a static call. Any reflective failure, including one thrown
            // by the called method, is rethrown as a WrappedRuntimeException.
            return targetClass.cast(allocator.invoke(null, targetClass, Object.class));
        } catch (Exception ex) {
            throw new WrappedRuntimeException(ex);
        }
    }

    public static Method lookupNewInstanceMethod() {
        Method newInstance;
        short key = (short) (ReflectionKeySource.get() ^ 0xffff830a);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted down by three times the key plus its position, so
            // identical input characters decode differently at different positions.
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
            count++;
        }
        String methodName = new String(codePoints, 0, count);

        try {
            // Only a declared method with exactly two Class parameters matches, and a missing one
            // is wrapped like any other failure.
            newInstance = ObjectInputStream.class.getDeclaredMethod(methodName,
                    new Class[]{Class.class, Class.class});
            newInstance.setAccessible(true);
            return newInstance;
        } catch (RuntimeException e) {
            throw new WrappedRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
    }

}
