/*
 * Decides whether an app, given by uid or by package name, is signed with an allowed certificate.
 * Both entry points lead to verifyPackage, which loads the package's signing data through a
 * PackageManager method found by reflection. It requires exactly one signature and asks
 * SdkInitializer whether it is acceptable. A package that passes is remembered in lastPackage, so
 * a repeat check of that same name succeeds without another lookup. A single shared instance is
 * created on first use and keeps the application context. The static helpers compare a PackageInfo
 * against allow-listed entries from CryptoTables.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
public class SignatureChecker {
    @Nullable
    public static SignatureChecker instance;
    /**
     * Only a successful check writes this, so failures are always looked up again; volatile so a
     * name cached on one thread is seen on others.
     */
    public volatile String lastPackage;
    public final Context context;

    public SignatureChecker(Context c) {
        // Keeps the application context rather than the caller's, since the shared instance
        // outlives the caller.
        context = c.getApplicationContext();
    }

    /**
     * A null context is rejected before locking. The first call also hands the context to
     * SdkInitializer, and later calls return the existing instance whatever context they pass.
     */
    public static SignatureChecker getInstance(Context ctx) {
        Preconditions3.checkNotNull(ctx);
        synchronized (SignatureChecker.class) {
            if (instance == null) {
                SdkInitializer.setAppContext(ctx);
                instance = new SignatureChecker(ctx);
            }
        }
        return instance;
    }

    public boolean checkUid(int uid) throws Throwable {
        PackageManager pm = context.getPackageManager();
        // Resolves, by name, a class and a method that take the uid; the result is treated as the
        // array of package names for that uid.
        Class<?> pmClass = Class.forName(CryptoUtil2.decodeXorString("",
                (short) (SeedState.getSeed() ^ 0xfffff9cc)));
        Class[] paramTypes = {int.class};
        Object[] args = {uid};
        Method method = pmClass.getMethod(CipherReflectionUtil.decodeStringWithOffset("",
                (short) (KeySource.key() ^ 0xffffca56), (short) (KeySource.key() ^ 0xffffaede)), paramTypes);
        Object returned;
        try {
            method.setAccessible(true);
            returned = method.invoke(pm, args);
        } catch (InvocationTargetException e) {
            // The wrapped cause is rethrown, so the caller sees the invoked method's own
            // exception.
            throw e.getCause();
        }
        String[] packages = (String[]) returned;

        VerificationResult result;
        // Leaving this block through the break keeps the first valid result; running off the loop
        // keeps the last package's failure.
        search: {
            if (packages != null && packages.length != 0) {
                result = null;

                // Checks packages in order and stops at the first valid one. Example: for {a, b}
                // where a fails and b passes, the result is b's success and a's failure is
                // dropped.
                for (int index = 0, total = packages.length; index < total; ++index) {
                    String pkg = packages[index];
                    result = verifyPackage(pkg, false, false);
                    if (result.valid) {
                        break search;
                    }
                }

                // The array is non-empty here, so the loop has set result at least once.
                result = Preconditions3.checkNotNull(result);
            } else {
                // A uid with no packages, or a null array, gets a failure built from this message.
                short key1 = (short) (SeedState.getSeed() ^ 0xffffc562);
                short key2 = (short) (SeedState.getSeed() ^ 0xffff816a);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.forChar(codePoint);
                    codes[count] = transform.fromCode(key1 + count + transform.toCode(codePoint) + key2);
                    count++;
                }
                result = VerificationResult.failure(new String(codes, 0, count));
            }
        }

        // check() runs on every result before its valid flag is returned, on both paths.
        result.check();
        return result.valid;
    }

    public boolean checkPackage(String packageName) throws Throwable {
        // The two boolean flags are passed as false on every path that calls verifyPackage.
        VerificationResult result = verifyPackage(packageName, false, false);
        result.check();
        return result.valid;
    }

    public static boolean hasMatchingSignature(PackageInfo pkg, boolean usePlayServices) {
        // False for a null PackageInfo or null signatures. With usePlayServices the certificate is
        // matched against every table entry; otherwise only against the first.
        return pkg != null && pkg.signatures != null
                && (usePlayServices
                        ? findMatchingSignature(pkg, CryptoTables.TABLES)
                        : findMatchingSignature(pkg, CryptoTables.TABLES[0])) != null;
    }

    public boolean verifyPackageInfo(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }

        // A match against the first entry alone is enough on its own.
        if (hasMatchingSignature(packageInfo, false)) {
            return true;
        }

        // A match found only in the wider set counts just when PlayServicesUtil reports this
        // context as verified; otherwise a warning is logged and the answer is false.
        if (hasMatchingSignature(packageInfo, true)) {
            if (PlayServicesUtil.isPlayServicesVerified(this.context)) {
                return true;
            }
            String tag = TextTools.decodeTwoShorts("", (short) (SeedProvider.getSeed() ^ 0xfffff6b4),
                    (short) (SeedProvider.getSeed() ^ 0xffffe3e5));
            short key = (short) (RandomState.getSeed() ^ 0x2c0d);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                codes[count] = transform.fromCode(transform.toCode(codePoint) - (key + key + key + count));
                count++;
            }
            Log.w(tag, new String(codes, 0, count));
        }

        return false;
    }

    private final VerificationResult verifyPackage(String packageName, boolean checkGms, boolean requireAppInfo) throws Throwable {
        // Builds the failure message used both for a null name and for a null PackageInfo.
        short key = (short) (RandomState.getSeed() ^ 0x5239);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharTransform transform = CharTransform.forChar(codePoint);
            codes[count] = transform.fromCode(transform.toCode(codePoint) - (key + key + count));
            count++;
        }
        String msg = new String(codes, 0, count);
        if (packageName == null) {
            return VerificationResult.failure(msg);
        }

        // Cache hit: the same name as the last success returns success at once, skipping the
        // lookup and every signature check.
        if (packageName.equals(this.lastPackage)) {
            return VerificationResult.success();
        }

        PackageInfo packageInfo;
        try {
            PackageManager pm = this.context.getPackageManager();
            // Resolves, at run time, the class whose method looks up the package.
            short classKey1 = (short) (RandomState.getSeed() ^ 0x3250);
            short classKey2 = (short) (RandomState.getSeed() ^ 0x4130);
            int[] classCodes = new int["".length()];
            CodePointIterator classChars = new CodePointIterator("");
            int classCount = 0;
            while (classChars.hasNext()) {
                int codePoint = classChars.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                classCodes[classCount] = transform.fromCode(transform.toCode(codePoint) - (classCount * classKey2 ^ classKey1));
                classCount++;
            }
            String className = new String(classCodes, 0, classCount);

            Class<?> pmClass = Class.forName(className);
            Class[] paramTypes = new Class[2];
            // Resolves the class of the method's first parameter; the second is a plain int.
            short argKey = (short) (SeedState.getSeed() ^ 0xffffe8b1);
            int[] argCodes = new int["".length()];
            CodePointIterator argChars = new CodePointIterator("");
            int argCount = 0;
            while (argChars.hasNext()) {
                int codePoint = argChars.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                argCodes[argCount] = transform.fromCode(transform.toCode(codePoint) - (argKey ^ argCount));
                argCount++;
            }
            String argClassName = new String(argCodes, 0, argCount);
            paramTypes[0] = Class.forName(argClassName);
            paramTypes[1] = int.class;
            // The lookup gets the package name and the fixed flag value 64.
            Object[] args = new Object[]{packageName, 64};
            String methodName = ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0x4366), (short) (RandomSource.nextInt2() ^ 0x187b));
            Method method = pmClass.getMethod(methodName, paramTypes);

            Object returned;
            try {
                method.setAccessible(true);
                // A NameNotFoundException from the lookup comes back out of invoke as the cause
                // and is rethrown, so the catch below receives it.
                returned = method.invoke(pm, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            packageInfo = (PackageInfo) returned;
        } catch (PackageManager.NameNotFoundException e) {
            short prefixKey = (short) (KeySource.key() ^ 0xffffe0fa);
            int[] prefixCodes = new int["".length()];
            CodePointIterator prefixChars = new CodePointIterator("");
            int prefixCount = 0;
            while (prefixChars.hasNext()) {
                int codePoint = prefixChars.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                prefixCodes[prefixCount] = transform.fromCode(prefixKey + prefixKey + prefixCount + transform.toCode(codePoint));
                prefixCount++;
            }
            String prefix = new String(prefixCodes, 0, prefixCount);
            String name = String.valueOf(packageName);
            String message;
            if (name.length() != 0) {
                message = prefix.concat(name);
            } else {
                message = new String(prefix);
            }

            return VerificationResult.failure(message, e);
        }

        VerificationResult result;
        // Computed once and passed to the first SdkInitializer check as its third argument.
        boolean isLocalPackage = PlayServicesUtil.isPlayServicesVerified(this.context);
        if (packageInfo == null) {
            result = VerificationResult.failure(msg);
        } else if (packageInfo.signatures != null && packageInfo.signatures.length == 1) {
            // The single certificate's bytes are wrapped and sent with the package name for the
            // verdict.
            SecretBlob secret = new SecretBlob(packageInfo.signatures[0].toByteArray());
            String pkgName = packageInfo.packageName;
            result = SdkInitializer.getClientSafely(pkgName, secret, isLocalPackage, false);
            // A passing result with application info present gets a second look at an int field of
            // that info, read by reflection.
            if (result.valid && packageInfo.applicationInfo != null) {
                ApplicationInfo fromInfo = packageInfo.applicationInfo;
                String infoClassName = Utils2.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x5beb));
                short fieldKey = (short) (SecureRandomSource.getSeedInt() ^ 0x69d0);
                int[] fieldCodes = new int["".length()];
                CodePointIterator fieldChars = new CodePointIterator("");
                int fieldCount = 0;
                while (fieldChars.hasNext()) {
                    int codePoint = fieldChars.next();
                    CharTransform transform = CharTransform.forChar(codePoint);
                    fieldCodes[fieldCount] = transform.fromCode((fieldKey ^ fieldCount) + transform.toCode(codePoint));
                    fieldCount++;
                }
                String fieldName = new String(fieldCodes, 0, fieldCount);
                Object flags = null;

                try {
                    Class<?> infoClass = Class.forName(infoClassName);
                    boolean isPublic = true;
                    Field field;
                    if (isPublic) {
                        // isPublic is always true, so the field is found through getField, which
                        // covers public fields including inherited ones.
                        field = infoClass.getField(fieldName);
                    } else {
                        field = infoClass.getDeclaredField(fieldName);
                    }

                    field.setAccessible(true);
                    flags = field.get(fromInfo);
                } catch (Throwable e) {
                    // flags stays null when the field cannot be read
                }

                // If bit value 2 is set in that field and a second check, with its last argument
                // true, also passes, the earlier success is replaced by a failure. Example: 3 & 2
                // is 2, so that second check is made; 1 & 2 is 0, so the first result stands.
                if ((((Integer) flags).intValue() & 2) != 0 && SdkInitializer.getClientSafely(pkgName, secret, false, true).valid) {
                    result = VerificationResult.failure(CipherReflectionUtil.decodeStringWithKey("",
                            (short) (KeySource.key() ^ 0xffffb698), (short) (KeySource.key() ^ 0xffff8194)));
                }
            }
        } else {
            result = VerificationResult.failure(TextTools.decodeTwoShortsAlt("", (short) (RandomState.getSeed() ^ 0x6dcb),
                    (short) (RandomState.getSeed() ^ 0x1a49)));
        }

        // Only a passing result updates the cache, so a failure never replaces the last good name.
        if (result.valid) {
            this.lastPackage = packageName;
        }

        return result;
    }

    @Nullable
    public static ITokenService findMatchingSignature(PackageInfo packageInfo, ITokenService... allowList) {
        if (packageInfo.signatures == null) {
            return null;
        }

        if (packageInfo.signatures.length != 1) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x392d);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharTransform transform = CharTransform.forChar(codePoint);
                codes[count] = transform.fromCode(key + key + key + count + transform.toCode(codePoint));
                count++;
            }
            Log.w(new String(codes, 0, count),
                    CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x2c5), (short) (RandomState.getSeed() ^ 0x7041)));
            return null;
        } else {
            SecretBlob token = new SecretBlob(packageInfo.signatures[0].toByteArray());

            for (int i = 0; i < allowList.length; ++i) {
                if (allowList[i].equals(token)) {
                    return allowList[i];
                }
            }

            return null;
        }
    }
}
