/*
 * Wraps a NavigationCallback in a SessionWrapper2. Also reads a string from a MediaSession by
 * looking up a no-argument method by name and invoking it through reflection. Lookup or invocation
 * failures are logged and returned as null.
 */
package app.core;

import android.media.session.MediaSession;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class MediaSessionHelper2 {
    public static final String TAG = Utils2.decodeTriple("", (short) (KeySource.key() ^ (0x25aad2c7 ^ 0xda55406c)));

    public static Object createWrapper(NavigationCallback navigationCallback) {
        return new SessionWrapper2<>(navigationCallback);
    }

    public static String getSessionId(Object obj) {
        // The cast sits outside the try, so passing anything other than a MediaSession throws an
        // uncaught ClassCastException.
        MediaSession mediaSession = (MediaSession) obj;
        try {
            // getMethod finds only public methods, inherited ones included. A non-String return
            // value throws ClassCastException, which the catch does not cover.
            return (String) mediaSession.getClass().getMethod(CryptoUtil2.decodeXorString("", (short) (KeyProviderB.value() ^ 0xffff8a63))).invoke(mediaSession, new Object[0]);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Log.e(CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x31a0), (short) (SecureRandomSource2.getFallbackInt() ^ 0x45f4)),
                    Utils2.decodeSum("", (short) (KeyProviderI.value() ^ 0xffffaf29), (short) (KeyProviderI.value() ^ 0xffffdeb7)), e);
            // Callers must handle null whenever the method is missing, inaccessible or throws.
            return null;
        }
    }
}
