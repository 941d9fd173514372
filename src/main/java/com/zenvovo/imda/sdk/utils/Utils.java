/*
 * Checks whether one particular package is installed by calling a PackageManager method through
 * reflection. The class name, parameter type name, method name and package name are all computed
 * at runtime. The result is false when there is no PackageManager or the package is not found, and
 * other failures are rethrown unchecked.
 */
package com.zenvovo.imda.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

import app.core.CharCodec;
import app.core.CodePointIterator;
import app.core.CryptoUtil2;
import app.core.KeyProviderB;
import app.core.RandomState;
import app.core.SecureRandomSource2;
import app.core.SeedState;
import app.core.Utils2;

public final class Utils {
    public static boolean isMdaInstalled(final Context context) {
        // A null context is rejected with InvalidParameterException.
        if (context == null) {
            // Decodes the error message
            short key = (short) (RandomState.getSeed() ^ 0x184b);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
                length++;
            }
            throw new InvalidParameterException(new String(codes, 0, length));
        }

        final PackageManager packageManager = context.getPackageManager();
        // A missing PackageManager is logged and reported as not installed rather than thrown.
        if (packageManager == null) {
            MdaSdkLogger.e(Utils2.decodeSum("", (short)(KeyProviderB.getKey() ^ 0xffffa501), (short)(KeyProviderB.getKey() ^ 33473)));
            return false;
        }

        try {
            String packageName = Utils2.decodeOffset("", (short)(SecureRandomSource2.getFallbackInt() ^ 20575));
            Class<?> packageManagerClass = Class.forName(CryptoUtil2.decodeShiftString("", (short)(RandomState.getSeed() ^ 0x7125)));

            // Decodes the class name of the package name parameter
            short classKey = (short) (RandomState.getSeed() ^ 0x18bf);
            int[] classCodes = new int["".length()];
            CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by three times the key plus its index.
                classCodes[classLength] = codec.fromValue(classKey + classKey + classKey + classLength + codec.toValue(codePoint));
                classLength++;
            }
            Class<?> packageNameClass = Class.forName(new String(classCodes, 0, classLength));

            // Decodes the method name
            short methodKey = (short) (SeedState.getSeed() ^ 0xffffe1a5);
            short methodOffset = (short) (SeedState.getSeed() ^ 0xffff9f3d);
            int[] methodCodes = new int["".length()];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by methodKey plus its index minus methodOffset.
                methodCodes[methodLength] = codec.fromValue(methodKey + methodLength + codec.toValue(codePoint) - methodOffset);
                methodLength++;
            }

            // getMethod finds only public methods, inherited ones included, taking the computed
            // parameter type and an int.
            Method getPackageInfoMethod = packageManagerClass.getMethod(
                    new String(methodCodes, 0, methodLength),
                    packageNameClass, int.class
            );
            try {
                getPackageInfoMethod.setAccessible(true);
                // The int argument is 0, boxed for invoke.
                Object mdaPackageInfo = getPackageInfoMethod.invoke(packageManager, packageName, 0);
                // Any non-null result counts as installed; a result of another type would throw
                // ClassCastException, which the Throwable handler rethrows.
                return (PackageInfo)mdaPackageInfo != null;
            } catch (InvocationTargetException e) {
                // Unwrapping lets a NameNotFoundException from the invoked method reach its own
                // catch and become false, instead of arriving wrapped.
                throw e.getCause();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Throwable e) {
            // Reflection failures such as ClassNotFoundException or NoSuchMethodException escape
            // unchecked. sneakyThrow always throws, and the throw keyword here only satisfies
            // Java's reachability rules.
            throw sneakyThrow(e);
        }

        // Reached only after NameNotFoundException.
        return false;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and a checked
        // exception leaves without a throws clause.
        throw (T) thrown;
    }
}
