package app.core;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.SERIALIZATION)
public class ReflectiveInstantiator<T> implements ValueSource<T> {
    public Object[] args;
    public final Method newInstanceMethod;

    public ReflectiveInstantiator(Class<T> type) {
        try {
            try {
                // Walk up to the first superclass that is not Serializable
                Class<?> firstNonSerializable = type;
                while (true) {
                    if (!Serializable.class.isAssignableFrom(firstNonSerializable)) {
                        break;
                    }
                    firstNonSerializable = firstNonSerializable.getSuperclass();
                }
                final Class<?> idType = Class.forName(CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 18614)));
                Method declaredMethod = ObjectInputStream.class.getDeclaredMethod(TextDecoder.decode("", (short) (RandomSource.nextInt2() ^ 30862)), Class.class, Object.class, idType);
                this.newInstanceMethod = declaredMethod;
                declaredMethod.setAccessible(true);
                final Class<?> lookupClass = Class.forName(CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 14315), (short) (SecureRandomSource.getSeedInt() ^ 15740)));
                // Decode the lookup method name
                short seed = (short) (RandomState.getSeed() ^ 23374);
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int count = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.encodeChar(codec.decodeChar(codePoint) - (seed + seed + count));
                    count++;
                }
                String lookupMethodName = new String(codePoints, 0, count);
                Object streamClass = lookupClass.getDeclaredMethod(lookupMethodName, Class.class).invoke(null, firstNonSerializable);
                Class<?> streamClassType = streamClass.getClass();
                Method idMethod = streamClassType.getDeclaredMethod(CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 31772), (short) (RandomState.getSeed() ^ 12675)), String.class);
                Object[] idArgs = new Object[1];
                // Decode the argument for the id method
                short argKey = (short) (RandomSource.nextInt2() ^ 3346);
                int[] argCodePoints = new int["".length()];
                CodePointIterator argIterator = new CodePointIterator("");
                int argCount = 0;
                while (argIterator.hasNext()) {
                    int codePoint = argIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    argCodePoints[argCount] = codec.encodeChar(codec.decodeChar(codePoint) - (argKey ^ argCount));
                    argCount++;
                }
                idArgs[0] = new String(argCodePoints, 0, argCount);
                this.args = new Object[]{firstNonSerializable, type, idMethod.invoke(streamClass, idArgs)};
            } catch (InvocationTargetException e) {
                throw new WrappedRuntimeException(e);
            } catch (NoSuchMethodException e2) {
                throw new WrappedRuntimeException(e2);
            }
        } catch (ClassNotFoundException e3) {
            throw new WrappedRuntimeException(e3);
        } catch (IllegalAccessException e4) {
            throw new WrappedRuntimeException(e4);
        }
    }

    @Override
    public T getValue() {
        try {
            return (T) this.newInstanceMethod.invoke(null, this.args);
        } catch (IllegalAccessException e) {
            throw new WrappedRuntimeException(e);
        } catch (InvocationTargetException e2) {
            throw new WrappedRuntimeException(e2);
        }
    }
}
