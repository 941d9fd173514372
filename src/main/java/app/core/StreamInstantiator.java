/*
 * Creates instances of a given class by reflectively calling a private ObjectInputStream method
 * that takes a Class and a boolean. The constructor resolves that method once and makes it
 * accessible. getValue invokes it with no receiver and the fixed arguments, the class and false.
 * Any failure in either step is rethrown as WrappedRuntimeException.
 */
package app.core;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.STANDARD)
public class StreamInstantiator<T> implements ValueSource<T> {

    /**
     * Reused on every getValue call; slot 0 is replaced by the target class in the constructor.
     */
    public final Object[] arguments = new Object[]{null, Boolean.FALSE};
    public final Method newInstanceMethod;

    public StreamInstantiator(Class<T> objType) {
        arguments[0] = objType;
        // The method name is built from a keyed, per-position code-point transform.
        short seed = (short) (TokenSource.token() ^ 0xfffffd6c);
        int[] chars = new int["".length()];
        CodePointReader input = new CodePointReader("");
        int count = 0;
        while (input.hasNext()) {
            int codePoint = input.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int index = codec.toIndex(codePoint);
            short[] key = CipherTable.KEY;
            chars[count] = codec.fromIndex((key[count % key.length] ^ seed + seed + count) + index);
            count++;
        }
        final String methodName = new String(chars, 0, count);
        try {
            newInstanceMethod = ObjectInputStream.class.getDeclaredMethod(methodName, new Class[]{Class.class, boolean.class});
            newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new WrappedRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        try {
            return (T) newInstanceMethod.invoke(null, arguments);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
