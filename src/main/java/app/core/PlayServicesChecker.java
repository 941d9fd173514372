/*
 * Computes and caches, per application context, a Boolean availability flag. On API 26 and later
 * it looks up a class by a computed name and reflectively calls a public no-argument method on the
 * PackageManager, taking its Boolean result. On older versions a successful class load counts as
 * true and ClassNotFoundException as false. The method is synchronized on the class, so the two
 * static cache fields are read and written by one thread at a time.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlayServicesChecker {

    public static Boolean cachedResult;
    public static Context cachedContext;

    public static synchronized boolean isAvailable(Context context) throws Throwable {
        Context appContext = context.getApplicationContext();
        // The cache is reused only for the identical application context object; a different
        // context always recomputes.
        if (cachedContext != null && cachedResult != null && cachedContext == appContext) {
            return cachedResult;
        }

        // Clearing first means that if the lookup below throws, cachedResult stays null and the
        // next call recomputes instead of returning an old value.
        cachedResult = null;
        if (SdkVersion.isAtLeastApi26()) {
            PackageManager packageManager = appContext.getPackageManager();
            Class<?> managerClass = Class.forName(StringDecoder.decode("",
                    (short) (SeedState.getSeed() ^ 0xffff83af), (short) (SeedState.getSeed() ^ 0xffffac2e)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // Decode the method name
            short key = (short) (SeedValue.getSeed() ^ 0xffff8f70);
            int[] codes = new int["".length()];
            CharScanner scanner = new CharScanner("");
            int index = 0;
            while (scanner.hasNext()) {
                int ch = scanner.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + index + codec.toCode(ch));
                index++;
            }
            Method method = managerClass.getMethod(new String(codes, 0, index), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(packageManager, arguments);
            } catch (InvocationTargetException e) {
                // The invoked method's own exception is rethrown unwrapped, which is why the
                // method declares Throwable.
                throw e.getCause();
            }
            cachedResult = ((Boolean) result).booleanValue();
        } else {
            try {
                // Uses the caller's context class loader, not the application context's.
                ClassLoader classLoader = context.getClassLoader();
                // Decode the class name
                short key = (short) (SeedState.getSeed() ^ 0xffff93d6);
                short offset = (short) (SeedState.getSeed() ^ 0xffff9aa5);
                int[] codes = new int["".length()];
                CharScanner scanner = new CharScanner("");
                int index = 0;
                while (scanner.hasNext()) {
                    int ch = scanner.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                    index++;
                }
                classLoader.loadClass(new String(codes, 0, index));
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }

        cachedContext = appContext;
        return cachedResult;
    }
}
