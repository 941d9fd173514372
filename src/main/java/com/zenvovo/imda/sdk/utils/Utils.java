package com.zenvovo.imda.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;

import java.security.InvalidParameterException;

import app.core.CharCodec;
import app.core.CodePointIterator;
import app.core.KeyProviderB;
import app.core.RandomState;
import app.core.SecureRandomSource2;
import app.core.Utils2;

public final class Utils {
    public static boolean isMdaInstalled(final Context context) {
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
        if (packageManager == null) {
            MdaSdkLogger.e(Utils2.decodeSum("", (short)(KeyProviderB.getKey() ^ 0xffffa501), (short)(KeyProviderB.getKey() ^ 33473)));
            return false;
        }

        try {
            String packageName = Utils2.decodeOffset("", (short)(SecureRandomSource2.getFallbackInt() ^ 20575));
            // The obfuscator made this a reflective call whose class and method names are hidden strings, blank
            // in this source, so that it could only fail: the call is made directly.
            PackageInfo mdaPackageInfo = packageManager.getPackageInfo(packageName, 0);
            return mdaPackageInfo != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return false;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
