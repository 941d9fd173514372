/*
 * Looks up three methods on a class named at run time and wraps them to create, initialise and
 * release an instance. newInstanceWith calls the first method with a null receiver, so it must be
 * static, and then calls the String method on the result. invokeRelease calls the no-argument
 * instance method. Reflective failures become null or false rather than exceptions.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method instantiateMethod;

    public final Method initMethod;

    public final Method releaseMethod;

    /**
     * Returns null if the lookup failed or either call throws. An object whose init call failed is
     * discarded.
     */
    public Object newInstanceWith(String str) {
        Method method = this.instantiateMethod;
        if (method != null) {
            try {
                Object obj = method.invoke(null, new Object[0]);
                this.initMethod.invoke(obj, new Object[]{str});
                return obj;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Also returns false when the lookup failed: invoking a null releaseMethod throws
     * NullPointerException, which is caught here.
     */
    public boolean invokeRelease(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            this.releaseMethod.invoke(obj, new Object[0]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // All three methods are resolved together; any failure yields an empty set.
    public static ReflectedMethods loadReflectedMethods() {
        // getMethod finds only public methods, including inherited ones, with exactly the
        // parameter types given.
        String className = StringCodec.decode("", (short) (KeyProviderI.getSeed() ^ 0xffffe6e8));
        try {
            Class cls = Class.forName(className);
            Method method = cls.getMethod(DualKeyDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x3813), (short) (SecureRandomSource.getSeedInt() ^ 0x2abf)), new Class[0]);
            Method method2 = cls.getMethod(Utils2.decodeTriple("", (short) (SeedProvider.getSeed() ^ 0xffffb8a6)), new Class[]{String.class});
            short seed = (short) (RandomState.getSeed() ^ 0x1407);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int offset = codec.toOffset(codePoint);
                short[] keys = XorTable.KEYS;
                codes[index] = codec.fromOffset(offset - (keys[index % keys.length] ^ seed + index));
                index++;
            }
            // The release method takes no arguments.
            Method method3 = cls.getMethod(new String(codes, 0, index), new Class[0]);
            return new ReflectedMethods(method, method2, method3);
        } catch (Exception e) {
        }
        // All three are null, which newInstanceWith and invokeRelease treat as unavailable.
        return new ReflectedMethods(null, null, null);
    }

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.instantiateMethod = method;
        this.initMethod = method2;
        this.releaseMethod = method3;
    }
}
