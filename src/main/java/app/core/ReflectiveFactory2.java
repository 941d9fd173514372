/*
 * Creates instances by calling a stored Constructor through reflection with no arguments.
 * Reflection failures become unchecked errors whose message names the constructor between a prefix
 * and a suffix.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory2<T> implements ObjectConstructor<T> {
    public final Constructor<? super T> constructor;
    public final ConstructorConstructor target;

    public ReflectiveFactory2(ConstructorConstructor constructorConstructor, Constructor<? super T> constructor) {
        this.target = constructorConstructor;
        this.constructor = constructor;
    }

    @Override // app.core.ObjectConstructor
    @SuppressWarnings("unchecked")
    public T construct() {
        // Both message parts are built on every call, before construction is tried, even when it
        // succeeds.
        String suffix = DualKeyDecoder.decodeVariant("",
                (short) (ShiftProvider.value() ^ 0x74fb), (short) (ShiftProvider.value() ^ 0x7bbd));
        short key = (short) (KeyProvider.value() ^ 0x57f6);
        short offset = (short) (KeyProvider.value() ^ 0x5d1e);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
            index++;
        }
        String prefix = new String(codePoints, 0, index);
        try {
            // A null argument array means zero arguments, so this suits only a no-argument
            // constructor. The unchecked cast is not verified at run time.
            return (T) this.constructor.newInstance(null);
        } catch (InstantiationException e) {
            // Raised for example for an abstract class; the original exception becomes the cause.
            throw new RuntimeException(prefix + this.constructor + suffix, e);
        } catch (InvocationTargetException e2) {
            // The cause is the exception the constructor itself threw, not the reflection wrapper,
            // so callers see the real failure.
            throw new RuntimeException(prefix + this.constructor + suffix, e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // Access errors become an AssertionError, so handlers that catch only Exception do not
            // catch them.
            throw new AssertionError(e3);
        }
    }
}
