/*
 * Picks one PlatformProvider implementation when the class loads and exposes it through
 * getInstance. Subclasses supply executors, a call factory and the other factory objects. Class
 * availability is probed with Class.forName, which also initializes the probed class.
 */
package app.core;

import android.os.Build;

import java.util.concurrent.Executor;

public abstract class PlatformProvider {
    /**
     * Static fields initialize in textual order, so createPlatform runs while HAS_PLATFORM_CLASS
     * is still false and must not rely on it.
     */
    public static final PlatformProvider INSTANCE = createPlatform();
    public static final boolean HAS_PLATFORM_CLASS = hasAndroidClass();

    public abstract Executor getBackgroundExecutor();

    public abstract Executor getCallbackExecutor();

    public abstract CallFactory getCallFactory();

    public abstract Authenticator2 getConverterFactory();

    public abstract Serializer getDefaultCallAdapterFactory();

    public static boolean isAvailable() {
        return hasModernClass();
    }

    public static PlatformProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns ClientFactory when the probed class loads and SDK_INT is nonzero. Otherwise it
     * returns DefaultRequest when the built system property is set, and DefaultPlatform in all
     * other cases. A loadable class with SDK_INT of 0 also falls through to the property check.
     */
    public static PlatformProvider createPlatform() {
        String className = TextDecoder.decodeWithKeys("", (short) (KeySource.key() ^ 0xffff8574), (short) (KeySource.key() ^ 0xffffd205));
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT != 0) {
                return new ClientFactory(null);
            }
        } catch (ClassNotFoundException unused) {
            // not present: fall through to the system property check
        }
        short key = (short) (KeyProviderI.getKey() ^ 0xffffdab2);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
            i++;
        }
        if (System.getProperty(new String(iArr, 0, i)) != null) {
            return new DefaultRequest(null);
        }
        return new DefaultPlatform(null);
    }

    /**
     * Returns true exactly when Class.forName finds the built class name. isAvailable reports this
     * result.
     */
    public static boolean hasModernClass() {
        short key = (short) (KeySource.key() ^ 0xffffe738);
        short key2 = (short) (KeySource.key() ^ 0xffff9eda);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (key + i) - key2);
            i++;
        }
        String className = new String(iArr, 0, i);
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    /**
     * Uses the same probe as hasModernClass with a differently built name, and its result is
     * stored once in HAS_PLATFORM_CLASS.
     */
    public static boolean hasAndroidClass() {
        String className = Utils2.decodeXor("", (short) (RandomState.getSeed() ^ 15889));
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }
}
