/*
 * Checks the state of another installed package whose name is decoded at run time, and wraps
 * related helpers for error intents, notifications, resources and versions.
 * getGooglePlayServicesStatus first compares the caller's declared metadata version with
 * MIN_VERSION_CODE, then hands off to checkPackageStatus. checkPackageStatus reaches
 * PackageManager methods by reflection and returns an int status: 9 for signature or reference
 * lookup failures, 2 for too low a version, 1 when the package cannot be found, 3 when a reflected
 * ApplicationInfo flag is false, and 0 otherwise. isPlayServicesVerified stores its verdict in the
 * static packageChecked and packageVerified flags, so only the first call does the lookup.
 * Throwables escaping the reflective calls are unwrapped and rethrown unchecked through
 * sneakyThrow.
 */
package app.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import app.ContextManager;
import app.ContextManagerProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every member is static, so the flags and atomics below are shared by all callers in the process,
 * whatever thread they run on.
 */
public class PlayServicesUtil {
    public static boolean stateFlag;
    public static final int reservedId = 39789;
    /**
     * Set to true once isPlayServicesVerified has run its lookup, whether the lookup succeeded,
     * found nothing or threw; after that, that method only reads packageVerified.
     */
    public static boolean packageChecked;
    /**
     * Holds the same value as the literal that cancelNotification passes to
     * NotificationManager.cancel.
     */
    public static final int notificationId = 10436;
    /**
     * Cached verdict of isPlayServicesVerified: true only when the package info was found, failed
     * hasMatchingSignature with false, and passed it with true; it stays false when the lookup
     * failed.
     */
    public static boolean packageVerified;
    public static boolean extraFlag;
    /**
     * Assigned in the static initializer. getGooglePlayServicesStatus requires the caller's
     * metadata version to equal it exactly, and isGooglePlayServicesAvailable uses it as the
     * minimum.
     */
    @Deprecated
    public static final int MIN_VERSION_CODE;
    public static final String googlePlayPackage;
    @Deprecated
    public static final String logTag;
    public static final String fallbackName;
    /**
     * Latch for cancelNotification: getAndSet lets only the first call in the process reach the
     * NotificationManager.
     */
    public static final AtomicBoolean notificationCancelled;
    /**
     * Set only by bypassPackageCheck and never cleared in this class. When set,
     * getGooglePlayServicesStatus skips its metadata version comparison.
     */
    public static final AtomicBoolean packageCheckBypassed;

    static {
        // Assigned before any of the decoded strings, so minVersionCode below, which copies it,
        // sees the set value.
        MIN_VERSION_CODE = 12451000;
        // Each decoded string derives its keys by XORing a fixed constant with a value from a key
        // provider. The result depends on both the literal and that provider's value.
        googlePlayPackage = TextTools.decode("", (short) (KeyProviderI.value() ^ 0xffffbf7e), (short) (KeyProviderI.value() ^ 0xffffbeb9));
        // Strings are decoded character by character with a per-string key
        short key = (short) (SeedSource.value() ^ 0x40a9);
        // The output array is sized to the encoded literal's length, which caps the code point
        // count. The index i counts what was actually written, and new String keeps only that
        // filled prefix.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point goes through its codec's decode, is lowered by three times the key
            // plus its index, and is encoded back. For example, with key 2 the code point at index
            // 1 is lowered by 7.
            codes[i] = codec.encode(codec.decode(codePoint) - (key + key + key + i));
            i++;
        }
        // Built from codes[0..i), so any unused tail of the array never reaches the string.
        logTag = new String(codes, 0, i);
        fallbackName = CryptoUtil2.decodeXorString("", (short) (KeyProviderY.value() ^ 0x2ac3));
        // Both atomics start false: no notification has been cancelled and the package check is
        // not bypassed.
        notificationCancelled = new AtomicBoolean();
        packageCheckBypassed = new AtomicBoolean();
    }

    /** The lowest services version that this client needs, under the name that its callers use. */
    public static final int minVersionCode = MIN_VERSION_CODE;

    /**
     * There is no matching reset. Every later getGooglePlayServicesStatus call skips the version
     * metadata comparison, but checkPackageStatus still runs in full.
     */
    public static void bypassPackageCheck() {
        packageCheckBypassed.set(true);
    }

    @Deprecated
    public static String getErrorString(int errorCode) {
        // The mapping from an error code to text is done entirely by CodedStrings.decodeCode.
        return CodedStrings.decodeCode(errorCode);
    }

    @Deprecated
    public static int isGooglePlayServicesAvailable(Context context) {
        // Uses MIN_VERSION_CODE as the minimum, so the result is whatever
        // getGooglePlayServicesStatus computes for that version.
        return getGooglePlayServicesStatus(context, MIN_VERSION_CODE);
    }

    @Deprecated
    public static int getGooglePlayServicesStatus(Context context, int minVersionCode) {
        // Reads one resource by id only as a probe. Any Throwable, a missing resource included, is
        // logged with a decoded tag and message, and the method carries on.
        try {
            context.getResources().getString(ResourceIds24.PACKAGE_RES_ID);
        } catch (Throwable e) {
            short key = (short) (KeySeed.value() ^ 0xffffac55);
            short key1 = (short) (KeySeed.value() ^ 0xffffe1c9);
            int[] codes = new int[""
                    .length()];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Here the shift adds both keys and the index to the decoded code point. With key
                // 4, key1 1 and index 2, the value rises by 7.
                codes[i1] = codec.encode(key + i1 + codec.decode(codePoint) + key1);
                i1++;
            }
            Log.e(new String(codes, 0, i1),
                    TextDecoder.decode("",
                    (short) (MaskSource.value() ^ 0x4879)));
        }
        // The caller's own package name is compared with a decoded name. A match, or an earlier
        // bypassPackageCheck, skips both metadata checks below.
        String packageName = context.getPackageName();
        short key = (short) (ShiftSource.value() ^ 0xffffa0a7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i1 = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is raised by the key plus its position. Key 10 at index 3 adds 13.
            codes[i1] = codec.encode(key + i1 + codec.decode(codePoint));
            i1++;
        }
        if (!new String(codes, 0, i1).equals(packageName) && !packageCheckBypassed.get()) {
            // VersionMetadata.read supplies the caller's declared version. A result of 0 throws an
            // IllegalStateException with its own decoded message, distinct from the mismatch
            // message.
            int version = VersionMetadata.read(context);
            if (version == 0) {
                short key1 = (short) (ShiftSource.value() ^ 0xffffcf3c);
                short key2 = (short) (ShiftSource.value() ^ 0xffffe26b);
                int[] codes1 = new int[""
                        .length()];
                CodePointReader reader1 = new CodePointReader("");
                int i3 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // In the offset, i3 * key2 is computed first and then XORed with key1. With
                    // key1 6, key2 2 and index 3, the offset is 6 ^ 6 = 0.
                    codes1[i3] = codec.encode(codec.decode(codePoint) - (i3 * key2 ^ key1));
                    i3++;
                }
                String message = new String(codes1, 0, i3);
                throw new IllegalStateException(message);
            }
            int expectedVersion = PlayServicesUtil.MIN_VERSION_CODE;
            // Only exact equality passes, so a declared version either above or below
            // MIN_VERSION_CODE throws. The message gives the decoded prefix, the expected value, a
            // decoded separator, the value read and a decoded suffix, in that order.
            if (version != expectedVersion) {
                // 320 is only an initial capacity hint; the builder grows if the message is
                // longer.
                StringBuilder builder = new StringBuilder(320);
                short key1 = (short) (KeyProviderY.value() ^ 0x6bca);
                int[] codes1 = new int[""
                        .length()];
                CodePointReader reader1 = new CodePointReader("");
                int i3 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // With key1 2 at index 1, the code point rises by 2 + 2 + 2 + 1 = 7.
                    codes1[i3] = codec.encode(key1 + key1 + key1 + i3 + codec.decode(codePoint));
                    i3++;
                }
                StringBuilder builder1 = builder.append(new String(codes1, 0, i3)).append(expectedVersion)
                        .append(CryptoUtil2.decodePair("", (short) (KeySeed.value() ^ 0xffffb9ab),
                        (short) (KeySeed.value() ^ 0xffffca83))).append(version);
                short key2 = (short) (KeyProviderY.value() ^ 0x12bd);
                int[] codes2 = new int[""
                        .length()];
                CodePointReader reader2 = new CodePointReader("");
                int i4 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The code point is lowered by twice key2 plus the index. Key 5 at index 2
                    // lowers it by 12.
                    codes2[i4] = codec.encode(codec.decode(codePoint) - (key2 + key2 + i4));
                    i4++;
                }
                String message = builder1.append(new String(codes2, 0, i4)).toString();
                throw new IllegalStateException(message);
            }
        }
        // The boolean is true only when both DeviceCheck tests fail, which makes
        // checkPackageStatus also require a matching reference package signature.
        return checkPackageStatus(context, !DeviceCheck.isSupported(context) && !DeviceCheck.isFeatureOrPresent(context), minVersionCode);
    }

    /**
     * Looks up the decoded target package through reflective PackageManager calls and checks, in
     * order, the reference signature, its own signature, its version and an ApplicationInfo flag.
     * Each check can end with a status code. Any Throwable that escapes, including a cause
     * unwrapped from InvocationTargetException, is rethrown unchanged by the final catch.
     */
    public static int checkPackageStatus(Context context, boolean includeGoogleSignature, int minRequestedVersionCode) {
        try {
            short key = (short) (SeedSource.value() ^ 0x6e91);
            short key1 = (short) (SeedSource.value() ^ 0x4bc2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Multiplication binds before XOR, so the offset is (i1 * key1) ^ key, added to
                // the code point. With key 5, key1 3 and index 2, this is 6 ^ 5 = 3.
                codes[i1] = codec.encode((i1 * key1 ^ key) + codec.decode(codePoint));
                i1++;
            }
            // checkedPackage names the package whose info, signature, version and flag are
            // examined below.
            String checkedPackage = new String(codes, 0, i1);
            // Preconditions3.checkArgument receives false for a negative minimum, and this happens
            // before any package lookup.
            Preconditions3.checkArgument(minRequestedVersionCode >= 0);
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo referenceInfo = null;
            // The same decoded tag is used for every warning this method logs.
            String tag = StringCodec.decode("", (short) (SeedState.getSeed() ^ 0xffffb6ae));
            // Entered only when includeGoogleSignature is true. On success it breaks out with
            // referenceInfo holding the reference package's PackageInfo; every
            // NameNotFoundException path logs a warning and returns 9.
            referenceCheck: {
                if (includeGoogleSignature) {
                    short key2 = (short) (SaltSource.value() ^ 0xb8d);
                    short key3 = (short) (SaltSource.value() ^ 0x1dc2);
                    int[] codes1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int i2 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // The code point is lowered by key2 plus the index, then by key3. With
                        // key2 3, key3 1 and index 0, it drops by 4.
                        codes1[i2] = codec.encode(codec.decode(codePoint) - (key2 + i2) - key3);
                        i2++;
                    }
                    String referencePackage = new String(codes1, 0, i2);
                    String className = TextDecoder.unmask("", (short) (MaskSource.value() ^ 0x6326));
                    Class clazz;
                    Class[] paramTypes;
                    PackageManager.NameNotFoundException e;
                    try {
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        // The owner class of the reflected method is resolved from a decoded name;
                        // paramTypes gets two slots, a decoded type and int.
                        clazz = Class.forName(className);
                        paramTypes = new Class[2];
                    } catch (PackageManager.NameNotFoundException e1) {
                        e = e1;
                        Log.w(tag,
                                String.valueOf(packageName)
                                .concat(TextDecoder.unscramble("",
                                (short) (KeySeed.value() ^ 0xffffb867), (short) (KeySeed.value() ^ 0xffffe438))));
                        return 9;
                    }
                    short key4 = (short) (ShiftSource.value() ^ 0xffff8794);
                    int[] codes2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int i3 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.keys;
                        // Addition binds before XOR, so the offset is table[i3 % length] ^ (key4 +
                        // i3); the table repeats for strings longer than it. With table entry 8,
                        // key4 1 and index 1, the offset is 8 ^ 2 = 10.
                        codes2[i3] = codec.encode(value - (table[i3 % table.length] ^ key4 + i3));
                        i3++;
                    }
                    String paramClassName = new String(codes2, 0, i3);
                    Object[] args;
                    try {
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        paramTypes[0] = Class.forName(paramClassName);
                        paramTypes[1] = int.class;
                        // The reference package name and the int 8256 are passed as the two
                        // arguments of the reflected call.
                        args = new Object[]{referencePackage, 8256};
                    } catch (PackageManager.NameNotFoundException e1) {
                        e = e1;
                        Log.w(tag,
                                String.valueOf(packageName)
                                .concat(TextDecoder.unscramble("",
                                (short) (KeySeed.value() ^ 0xffffb867), (short) (KeySeed.value() ^ 0xffffe438))));
                        return 9;
                    }
                    short key5 = (short) (SaltSource.value() ^ 0x15fe);
                    short key6 = (short) (SaltSource.value() ^ 0x9eb);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i4 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes3[i4] = codec.encode(codec.decode(codePoint) - (key5 + i4) + key6);
                        i4++;
                    }
                    String methodName = new String(codes3, 0, i4);
                    try {
                        // getMethod finds public methods only. setAccessible is then applied
                        // before invoking on this PackageManager instance.
                        Method method = clazz.getMethod(methodName, paramTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(packageManager, args);
                        } catch (InvocationTargetException e1) {
                            // Unwrapping the cause lets a NameNotFoundException thrown by the
                            // invoked method reach the catch below. Any other cause propagates to
                            // the outer sneakyThrow.
                            throw e1.getCause();
                        }
                        // The reflective result is cast straight to PackageInfo. If it is null,
                        // that null is caught later by the checkNotNull in the signature
                        // comparison.
                        referenceInfo = (PackageInfo) result;
                        break referenceCheck;
                    } catch (PackageManager.NameNotFoundException e1) {
                        e = e1;
                    }
                    // Reached only when the reflected call threw NameNotFoundException, so a
                    // missing reference package yields 9 rather than 1.
                    Log.w(tag,
                            String.valueOf(packageName)
                            .concat(TextDecoder.unscramble("",
                            (short) (KeySeed.value() ^ 0xffffb867), (short) (KeySeed.value() ^ 0xffffe438))));
                    return 9;
                }
            }
            String className = TextDecoder.decode("",
                    (short) (MaskSource.value() ^ 0x3807));
            // Breaking out of lookup or of the inner checked block skips to the warning at the end
            // and returns 1. This is how a missing target package is reported.
            lookup: {
                Class clazz;
                Class[] paramTypes;
                PackageManager.NameNotFoundException e;
                try {
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    clazz = Class.forName(className);
                    paramTypes = new Class[2];
                } catch (PackageManager.NameNotFoundException e1) {
                    e = e1;
                    break lookup;
                }
                short key2 = (short) (MaskSource.value() ^ 0x841);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i2 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each code point is raised by key2 plus its index. Key 7 at index 2 adds 9.
                    codes1[i2] = codec.encode(key2 + i2 + codec.decode(codePoint));
                    i2++;
                }
                String paramClassName = new String(codes1, 0, i2);
                checked: {
                    Object[] args;
                    try {
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        paramTypes[0] = Class.forName(paramClassName);
                        paramTypes[1] = int.class;
                        // The target package name and the int 64 are the two arguments of the
                        // reflected call.
                        args = new Object[]{checkedPackage, 64};
                    } catch (PackageManager.NameNotFoundException e1) {
                        e = e1;
                        break checked;
                    }
                    short key3 = (short) (SeedState.getSeed() ^ 0xffffc838);
                    int[] codes2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int i3 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // With key3 1 at index 4, the code point rises by 1 + 1 + 1 + 4 = 7.
                        codes2[i3] = codec.encode(key3 + key3 + key3 + i3 + codec.decode(codePoint));
                        i3++;
                    }
                    String methodName = new String(codes2, 0, i3);
                    PackageInfo checkedInfo;
                    try {
                        Method method = clazz.getMethod(methodName, paramTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(packageManager, args);
                        } catch (InvocationTargetException e1) {
                            // As above, only a NameNotFoundException cause is turned into a break
                            // to the missing-package result.
                            throw e1.getCause();
                        }
                        checkedInfo = (PackageInfo) result;
                    } catch (PackageManager.NameNotFoundException e1) {
                        e = e1;
                        break checked;
                    }
                    // The instance returned here is discarded; the signature checks that follow
                    // call static methods.
                    SignatureChecker.getInstance(context);
                    // A failed signature match on the target package returns 9 before the version
                    // or flag checks are reached.
                    if (!SignatureChecker.hasMatchingSignature(checkedInfo, true)) {
                        String prefix = String.valueOf(packageName);
                        short key4 = (short) (SeedState.getSeed() ^ 0xffffd1dd);
                        short key5 = (short) (SeedState.getSeed() ^ 0xffffa360);
                        int[] codes3 = new int[""
                                .length()];
                        CodePointReader reader3 = new CodePointReader("");
                        int i4 = 0;
                        while (reader3.hasNext()) {
                            int codePoint = reader3.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // The code point is raised by key4 and the index, then lowered by
                            // key5. With key4 9, key5 4 and index 1, the net change is +6.
                            codes3[i4] = codec.encode(key4 + i4 + codec.decode(codePoint) - key5);
                            i4++;
                        }
                        Log.w(tag, prefix.concat(new String(codes3, 0, i4)));
                        return 9;
                    }
                    // With includeGoogleSignature set, the reference package must itself pass
                    // hasMatchingSignature, and its first signature must equal the target's first.
                    // referenceInfo is set at this point because the referenceCheck block either
                    // filled it or returned, and checkNotNull covers a null result from the
                    // invoked method.
                    if (includeGoogleSignature && (!SignatureChecker.hasMatchingSignature(Preconditions3.checkNotNull(referenceInfo), true) || !referenceInfo.signatures[0].equals(checkedInfo.signatures[0]))) {
                        Log.w(tag,
                                String.valueOf(packageName)
                                .concat(TextTools.unmask("",
                                (short) (KeyProviderY.value() ^ 0x70f8))));
                        return 9;
                    }
                    // Both versions pass through MiscUtil.normalizeVersion before they are
                    // compared, so the comparison uses the normalized values rather than the raw
                    // codes. A lower installed value logs and returns 2.
                    if (MiscUtil.normalizeVersion(checkedInfo.versionCode) < MiscUtil.normalizeVersion(minRequestedVersionCode)) {
                        int versionCode = checkedInfo.versionCode;
                        // 82 plus the package name's length is only a capacity hint for the
                        // builder.
                        int capacity = String.valueOf(packageName).length() + 82;
                        StringBuilder builder = new StringBuilder(capacity);
                        short key4 = (short) (ShiftSource.value() ^ 0xffffac2e);
                        short key5 = (short) (ShiftSource.value() ^ 0xffffa3ab);
                        int[] codes3 = new int["".length()];
                        CodePointReader reader3 = new CodePointReader("");
                        int i5 = 0;
                        while (reader3.hasNext()) {
                            int codePoint = reader3.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // The offset is (i5 * key5) ^ key4. With key4 5, key5 2 and index 3,
                            // this is 6 ^ 5 = 3.
                            codes3[i5] = codec.encode(codec.decode(codePoint) - (i5 * key5 ^ key4));
                            i5++;
                        }
                        StringBuilder builder1 = builder.append(new String(codes3, 0, i5)).append(packageName);
                        short key6 = (short) (SeedState.getSeed() ^ 0xffff861b);
                        int[] codes4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int i6 = 0;
                        while (reader4.hasNext()) {
                            int codePoint = reader4.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // XOR with the index varies the offset by position. Key 12 at index 1
                            // gives 13.
                            codes4[i6] = codec.encode(codec.decode(codePoint) - (key6 ^ i6));
                            i6++;
                        }
                        StringBuilder builder2 = builder1.append(new String(codes4, 0, i6)).append(minRequestedVersionCode);
                        short key7 = (short) (KeyProviderI.value() ^ 0xfffffe0d);
                        short key8 = (short) (KeyProviderI.value() ^ 0xffffc018);
                        int[] codes5 = new int["".length()];
                        CodePointReader reader5 = new CodePointReader("");
                        int i7 = 0;
                        while (reader5.hasNext()) {
                            int codePoint = reader5.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.decode(codePoint);
                            short[] table = KeyTable.keys;
                            // The offset is table[i7 % length] ^ (i7 * key8 + key7). With table
                            // entry 4, key8 2, key7 1 and index 1, this is 4 ^ 3 = 7.
                            codes5[i7] = codec.encode(value - (table[i7 % table.length] ^ i7 * key8 + key7));
                            i7++;
                        }
                        // The warning text holds the decoded prefix, the caller's package, a
                        // decoded separator, the requested minimum, a decoded suffix and the
                        // installed versionCode, in that order.
                        Log.w(tag, builder2.append(new String(codes5, 0, i7)).append(versionCode).toString());
                        return 2;
                    }
                    // The flag read further down needs an ApplicationInfo. If the PackageInfo
                    // lacks one, a second reflective lookup with flags 0 fetches it.
                    ApplicationInfo applicationInfo = checkedInfo.applicationInfo;
                    appInfo: {
                        if (applicationInfo == null) {
                            String appClassName = TextDecoder.unshift("", (short) (MaskSource.value() ^ 0x4512));
                            Class clazz1;
                            Class[] paramTypes1;
                            PackageManager.NameNotFoundException e1;
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                clazz1 = Class.forName(appClassName);
                                paramTypes1 = new Class[2];
                            } catch (PackageManager.NameNotFoundException e2) {
                                e1 = e2;
                                // A failure in this fallback is logged with Log.wtf along with the
                                // exception, and it returns 1, the same code as a missing package.
                                Log.wtf(tag,
                                        String.valueOf(packageName)
                                        .concat(TextTools.unscramble("",
                                        (short) (KeySeed.value() ^ 0xffffd59a), (short) (KeySeed.value() ^ 0xffffa728))), e1);
                                return 1;
                            }
                            short key4 = (short) (SeedSource.value() ^ 0x399);
                            int[] codes3 = new int["".length()];
                            CodePointReader reader3 = new CodePointReader("");
                            int i4 = 0;
                            while (reader3.hasNext()) {
                                int codePoint = reader3.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                // The offset here is key4 ^ i4, added to the code point. Key 6 at
                                // index 3 adds 5.
                                codes3[i4] = codec.encode((key4 ^ i4) + codec.decode(codePoint));
                                i4++;
                            }
                            String appParamClassName = new String(codes3, 0, i4);
                            Object[] args1;
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                paramTypes1[0] = Class.forName(appParamClassName);
                                paramTypes1[1] = int.class;
                                args1 = new Object[]{checkedPackage, 0};
                            } catch (PackageManager.NameNotFoundException e2) {
                                e1 = e2;
                                Log.wtf(tag,
                                        String.valueOf(packageName)
                                        .concat(TextTools.unscramble("",
                                        (short) (KeySeed.value() ^ 0xffffd59a), (short) (KeySeed.value() ^ 0xffffa728))), e1);
                                return 1;
                            }
                            String appMethodName = CharDecoder.decode("", (short) (KeyProviderY.value() ^ 0x4dd9),
                                    (short) (KeyProviderY.value() ^ 0x7255));
                            try {
                                Method method = clazz1.getMethod(appMethodName, paramTypes1);
                                Object result;
                                try {
                                    method.setAccessible(true);
                                    result = method.invoke(packageManager, args1);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getCause();
                                }
                                // On success, the lookup breaks out of appInfo with
                                // applicationInfo replaced by the freshly fetched object.
                                applicationInfo = (ApplicationInfo) result;
                                break appInfo;
                            } catch (PackageManager.NameNotFoundException e2) {
                                e1 = e2;
                            }
                            Log.wtf(tag,
                                    String.valueOf(packageName)
                                    .concat(TextTools.unscramble("",
                                    (short) (KeySeed.value() ^ 0xffffd59a), (short) (KeySeed.value() ^ 0xffffa728))), e1);
                            return 1;
                        }
                    }
                    short key4 = (short) (KeyProviderI.value() ^ 0xffffff70);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i4 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Each code point is raised by twice key4 plus its index. Key 3 at index 2
                        // adds 8.
                        codes3[i4] = codec.encode(key4 + key4 + i4 + codec.decode(codePoint));
                        i4++;
                    }
                    String fieldClassName = new String(codes3, 0, i4);
                    short key5 = (short) (KeyProviderY.value() ^ 0x3a5a);
                    short key6 = (short) (KeyProviderY.value() ^ 0x7c4d);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int i5 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // The code point is lowered by key5 plus the index, then by key6. With
                        // key5 2, key6 1 and index 3, it drops by 6.
                        codes4[i5] = codec.encode(codec.decode(codePoint) - (key5 + i5) - key6);
                        i5++;
                    }
                    String fieldName = new String(codes4, 0, i5);
                    Object fieldValue = null;
                    try {
                        Class<?> fieldOwner = Class.forName(fieldClassName);
                        Field field;
                        // The constant condition always chooses getField, so only public fields,
                        // inherited ones included, can be found; the getDeclaredField branch is
                        // never taken.
                        if (1 != 0) {
                            field = fieldOwner.getField(fieldName);
                        } else {
                            field = fieldOwner.getDeclaredField(fieldName);
                        }
                        field.setAccessible(true);
                        // The field is read from applicationInfo by reflection. Any Throwable
                        // during lookup or read is swallowed and leaves fieldValue as null.
                        fieldValue = field.get(applicationInfo);
                    } catch (Throwable e1) {}
                    // A false flag gives 3. A true flag gives 0, the only result that means every
                    // check passed.
                    if (!(Boolean) fieldValue) {
                        return 3;
                    }
                    return 0;
                }
            }
            // Reached only after a NameNotFoundException broke out of lookup or checked. The
            // warning is logged and 1 is returned.
            String prefix = String.valueOf(packageName);
            short key2 = (short) (ShiftSource.value() ^ 0xffffa418);
            int[] codes1 = new int[""
                    .length()];
            CodePointReader reader1 = new CodePointReader("");
            int i2 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The code point is lowered by three times key2 plus the index. Key 2 at index 0
                // lowers it by 6.
                codes1[i2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + key2 + i2));
                i2++;
            }
            Log.w(tag, prefix.concat(new String(codes1, 0, i2)));
            return 1;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only keeps the compiler satisfied
            // that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Deprecated
    public static void getRemoteVersion(Context context, int minVersion) throws StatusException2, ErrorCodeException2 {
        int errorCode = GoogleServicesAvailability.getInstance().getErrorCodeForVersion(context, minVersion);
        if (errorCode != 0) {
            GoogleServicesAvailability api = GoogleServicesAvailability.getInstance();
            short key = (short) (MaskSource.value() ^ 0x463b);
            short key1 = (short) (MaskSource.value() ^ 0x4be4);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Both keys and the index are added. With key 3, key1 2 and index 1, the code
                // point rises by 6.
                codes[i1] = codec.encode(key + i1 + codec.decode(codePoint) + key1);
                i1++;
            }
            // The resolution intent is built from the error code and a decoded string. Whether it
            // is null decides which exception is thrown below.
            Intent intent = api.createResolutionIntent(context, errorCode, new String(codes, 0, i1));
            StringBuilder builder = new StringBuilder(57);
            short key2 = (short) (SeedSource.value() ^ 0x3ccd);
            int[] codes1 = new int[""
                    .length()];
            CodePointReader reader1 = new CodePointReader("");
            int i2 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.keys;
                // The offset is table[i2 % length] ^ (2 * key2 + i2), added to the code point.
                // With table entry 5, key2 1 and index 0, it is 5 ^ 2 = 7.
                codes1[i2] = codec.encode((table[i2 % table.length] ^ key2 + key2 + i2) + value);
                i2++;
            }
            // The message is the decoded prefix followed by the numeric error code. 57 is only the
            // builder's starting capacity.
            String message = builder.append(new String(codes1, 0, i2)).append(errorCode).toString();
            short key3 = (short) (KeyProviderI.value() ^ 0xffffd1af);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i3 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[i3] = codec.encode(key3 + i3 + codec.decode(codePoint));
                i3++;
            }
            Log.e(new String(codes2, 0, i3), message);
            // With no intent to offer, only the code is carried, in ErrorCodeException2. Otherwise
            // StatusException2 carries the code, a decoded text and the intent.
            if (intent == null) {
                throw new ErrorCodeException2(errorCode);
            }
            throw new StatusException2(errorCode,
                    StringDecoder.decode("",
                    (short) (KeyProviderY.value() ^ 0x1039)), intent);
        }
    }

    /** Throws when the services of at least {@code minVersion} are not there; see {@link #getRemoteVersion(Context, int)}. */
    public static void throwIfNotAvailable(Context context, int minVersion) throws StatusException2, ErrorCodeException2 {
        getRemoteVersion(context, minVersion);
    }

    @Deprecated
    public static boolean checkErrorStatus(Context context, int errorCode) {
        // The decision is left wholly to SignatureVerifier2.verifySignature for this context and
        // code.
        return SignatureVerifier2.verifySignature(context, errorCode);
    }

    @Deprecated
    public static boolean canShowErrorDialog(Context context, int errorCode, String libraryName) {
        // Forwards the code and library name unchanged to SignatureVerifier2.isAllowed, which
        // gives the result.
        return SignatureVerifier2.isAllowed(context, errorCode, libraryName);
    }

    @Deprecated
    public static Intent getErrorResolutionIntent(int errorCode) {
        // Passes a null context and a null string, so the intent depends only on the error code
        // and on how createResolutionIntent handles those nulls.
        return GoogleServicesAvailability.getInstance().createResolutionIntent(null, errorCode, null);
    }

    /**
     * Runs the signature lookup at most once per process and caches its outcome in
     * packageVerified. The result is that cached verdict, or true when DeviceCheck.checkBuild()
     * returns false.
     */
    public static boolean isPlayServicesVerified(Context context) {
        try {
            verified: {
                // Once packageChecked is true, the whole block is skipped and only the cached
                // verdict is used.
                if (!packageChecked) {
                    PackageManager.NameNotFoundException e;
                    Throwable e1;
                    lookup: {
                        ContextManager wrapper;
                        try {
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                wrapper = ContextManagerProvider.getManager(context);
                            } catch (PackageManager.NameNotFoundException e2) {
                                e = e2;
                                break lookup;
                            }
                        } catch (Throwable e2) {
                            e1 = e2;
                            // packageChecked is set even when the lookup throws, so a failing
                            // first call is never retried. packageVerified keeps its old value,
                            // which starts false.
                            packageChecked = true;
                            throw e1;
                        }
                        String checkedPackage = TextDecoder.unmask("", (short) (MaskSource.value() ^ 0x5a2f));
                        try {
                            try {
                                // The package is looked up through the ContextManager wrapper
                                // rather than the PackageManager, with 64 as the flags argument.
                                PackageInfo info = wrapper.getPackageInfo(checkedPackage, 64);
                                SignatureChecker.getInstance(context);
                                // Verified only when the info is present, does not match under the
                                // false flag and does match under the true flag. A null info gives
                                // false.
                                if (info != null && !SignatureChecker.hasMatchingSignature(info, false) && SignatureChecker.hasMatchingSignature(info, true)) {
                                    packageVerified = true;
                                } else {
                                    packageVerified = false;
                                }
                            } catch (PackageManager.NameNotFoundException e2) {
                                e = e2;
                                // A missing package breaks out to the warning below, which logs
                                // the NameNotFoundException with it.
                                break lookup;
                            }
                        } catch (Throwable e2) {
                            e1 = e2;
                            packageChecked = true;
                            throw e1;
                        }
                        // The success path marks the check done and breaks past the warning.
                        packageChecked = true;
                        break verified;
                    }
                    short key = (short) (SeedSource.value() ^ 0x51f0);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.keys;
                        // Addition binds before XOR, so the offset is table[i % length] ^ (key +
                        // i). With table entry 6, key 1 and index 1, the offset is 6 ^ 2 = 4.
                        codes[i] = codec.encode(value - (table[i % table.length] ^ key + i));
                        i++;
                    }
                    String tag = new String(codes, 0, i);
                    short key1 = (short) (KeyProviderY.value() ^ 0x44af);
                    short key2 = (short) (KeyProviderY.value() ^ 0x68e);
                    int[] codes1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int i1 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // The code point is lowered by key1 plus the index, then raised by key2.
                        // With key1 4, key2 1 and index 0, the net change is -3.
                        codes1[i1] = codec.encode(codec.decode(codePoint) - (key1 + i1) + key2);
                        i1++;
                    }
                    String message = new String(codes1, 0, i1);
                    try {
                        Log.w(tag, message, e);
                    } catch (Throwable e2) {
                        e1 = e2;
                        packageChecked = true;
                        throw e1;
                    }
                    // The missing-package outcome is cached as well, leaving packageVerified false
                    // for every later call.
                    packageChecked = true;
                }
            }
            // A true cached verdict always wins. Without it, the answer depends only on
            // DeviceCheck.checkBuild(), and a Throwable from any step is rethrown unchecked.
            return packageVerified || !DeviceCheck.checkBuild();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Deprecated
    public static PendingIntent getErrorPendingIntent(int errorCode, Context context, int requestCode) {
        // Builds the pending intent wholly in GoogleServicesAvailability, for this context, code
        // and request code.
        return GoogleServicesAvailability.getInstance().getErrorResolutionPendingIntent(context, errorCode, requestCode);
    }

    @Deprecated
    public static void cancelNotification(Context context) {
        // getAndSet lets only the first caller past, even across threads. Later calls return at
        // once, even if that first attempt cancelled nothing.
        if (notificationCancelled.getAndSet(true)) {
            return;
        }
        String serviceName = CharDecoder.unscramble("", (short) (MaskSource.value() ^ 0x1431), (short) (MaskSource.value() ^ 0x5699));
        // A SecurityException from the service lookup or the cancel is ignored, and the latch
        // stays set, so no later call retries.
        try {
            NotificationManager systemService = (NotificationManager) context.getSystemService(serviceName);
            if (systemService != null) {
                // The literal matches notificationId, so only that one notification id is
                // cancelled.
                systemService.cancel(10436);
            }
        } catch (SecurityException e) {}
    }

    /**
     * Fetches a Resources object for a decoded package name through a reflective one-argument call
     * on the PackageManager. It returns null when that package is missing, and other failures are
     * rethrown unchecked.
     */
    public static Resources getPackageResources(Context context) {
        try {
            PackageManager packageManager;
            PackageManager.NameNotFoundException e;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                packageManager = context.getPackageManager();
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                return null;
            }
            String resourcePackage = CharDecoder.decode("",
                    (short) (KeyProviderY.value() ^ 0x1e9c), (short) (KeyProviderY.value() ^ 0x6317));
            short key = (short) (SeedState.getSeed() ^ 0xffffc357);
            short key1 = (short) (SeedState.getSeed() ^ 0xfffff9ec);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The offset is (i * key1) ^ key, added to the code point. With key 3, key1 2 and
                // index 2, that is 4 ^ 3 = 7.
                codes[i] = codec.encode((i * key1 ^ key) + codec.decode(codePoint));
                i++;
            }
            String className = new String(codes, 0, i);
            Class clazz;
            Class[] paramTypes;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                clazz = Class.forName(className);
                // This method's reflected call takes one parameter, unlike the two-parameter
                // lookups elsewhere in the class.
                paramTypes = new Class[1];
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                return null;
            }
            String paramClassName = StringCodec.decode("", (short) (KeyProviderY.value() ^ 0x225c));
            Object[] args;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                paramTypes[0] = Class.forName(paramClassName);
                args = new Object[]{resourcePackage};
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                return null;
            }
            short key2 = (short) (ShiftSource.value() ^ 0xffff8788);
            short key3 = (short) (ShiftSource.value() ^ 0xffffca74);
            int[] codes1 = new int[""
                    .length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The code point is lowered by key2 plus the index, then by key3. With key2 1,
                // key3 2 and index 1, it drops by 4.
                codes1[i1] = codec.encode(codec.decode(codePoint) - (key2 + i1) - key3);
                i1++;
            }
            String methodName = new String(codes1, 0, i1);
            try {
                Method method = clazz.getMethod(methodName, paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(packageManager, args);
                } catch (InvocationTargetException e1) {
                    // A NameNotFoundException from the invoked method reaches the catch below and
                    // turns into a null result.
                    throw e1.getCause();
                }
                return (Resources) result;
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
            }
            // Reached only after the NameNotFoundException catch, so a missing package gives null
            // instead of an exception.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Resources getRemoteResources(Context context) {
        // Another name for getPackageResources, with the same null result for a missing package.
        return getPackageResources(context);
    }

    public static Context getRemoteContext(Context context) {
        // Another name for getPackageContext, with the same null result for a missing package.
        return getPackageContext(context);
    }

    /**
     * Creates a Context for a decoded package name, passing 3 as the flags. It returns null
     * instead of throwing when the package is missing.
     */
    public static Context getPackageContext(Context context) {
        short key = (short) (KeyProviderY.value() ^ 0x3355);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The offset key ^ i is added to each code point. Key 9 at index 1 adds 8.
            codes[i] = codec.encode((key ^ i) + codec.decode(codePoint));
            i++;
        }
        String targetPackage = new String(codes, 0, i);
        try {
            return context.createPackageContext(targetPackage, 3);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Deprecated
    public static int getClientVersion(Context context) {
        Preconditions3.checkState(true);
        // Reads an int from the caller's own package metadata through AppInfoUtil, keyed by its
        // package name.
        return AppInfoUtil.getMetaDataInt(context, context.getPackageName());
    }

    /** The services version that this app's manifest declares. */
    public static int getLocalVersion(Context context) {
        return getClientVersion(context);
    }

    /** The version code of the installed services package. */
    public static int getRemoteVersion(Context context) {
        return getPackageVersionCode(context);
    }

    @Deprecated
    public static int getPackageVersionCode(Context context) {
        // Returns the versionCode of a decoded package found by a reflective lookup with flags 0.
        // A NameNotFoundException logs a decoded warning and gives 0, so 0 also stands for "not
        // installed".
        try {
            PackageManager packageManager;
            PackageManager.NameNotFoundException e;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                packageManager = context.getPackageManager();
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                Log.w(StringCodec.unscramble("",
                        (short) (SeedSource.value() ^ 0x300b), (short) (SeedSource.value() ^ 0x6887)),
                        TextDecoder.unshift("", (short) (KeyProviderY.value() ^ 0x29fd)));
                return 0;
            }
            String checkedPackage = CryptoUtil2.decodePair("", (short) (KeySeed.value() ^ 0xffffb8d2),
                    (short) (KeySeed.value() ^ 0xffffdf03));
            short key = (short) (KeyProviderI.value() ^ 0xffffcf00);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The code point is lowered by twice the key plus the index. Key 4 at index 1
                // lowers it by 9.
                codes[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
                i++;
            }
            String className = new String(codes, 0, i);
            Class clazz;
            Class[] paramTypes;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                clazz = Class.forName(className);
                paramTypes = new Class[2];
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                Log.w(StringCodec.unscramble("",
                        (short) (SeedSource.value() ^ 0x300b), (short) (SeedSource.value() ^ 0x6887)),
                        TextDecoder.unshift("", (short) (KeyProviderY.value() ^ 0x29fd)));
                return 0;
            }
            short key1 = (short) (KeyProviderY.value() ^ 0x1364);
            short key2 = (short) (KeyProviderY.value() ^ 0x4a2);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The offset is (i1 * key2) ^ key1. With key1 7, key2 3 and index 1, that is 3 ^ 7
                // = 4.
                codes1[i1] = codec.encode(codec.decode(codePoint) - (i1 * key2 ^ key1));
                i1++;
            }
            String paramClassName = new String(codes1, 0, i1);
            Object[] args;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                paramTypes[0] = Class.forName(paramClassName);
                paramTypes[1] = int.class;
                args = new Object[]{checkedPackage, 0};
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                Log.w(StringCodec.unscramble("",
                        (short) (SeedSource.value() ^ 0x300b), (short) (SeedSource.value() ^ 0x6887)),
                        TextDecoder.unshift("", (short) (KeyProviderY.value() ^ 0x29fd)));
                return 0;
            }
            String methodName = CharDecoder.unmask("", (short) (KeyProviderY.value() ^ 0x2a59));
            PackageInfo info;
            try {
                Method method = clazz.getMethod(methodName, paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(packageManager, args);
                } catch (InvocationTargetException e1) {
                    // A NameNotFoundException from the invoked call becomes the 0 result below.
                    // Any other cause is rethrown unchecked.
                    throw e1.getCause();
                }
                info = (PackageInfo) result;
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                Log.w(StringCodec.unscramble("",
                        (short) (SeedSource.value() ^ 0x300b), (short) (SeedSource.value() ^ 0x6887)),
                        TextDecoder.unshift("", (short) (KeyProviderY.value() ^ 0x29fd)));
                return 0;
            }
            // Reached only when the reflected call returned, so info is whatever that call
            // produced.
            return info.versionCode;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Deprecated
    public static boolean isOnPlayServices(Context context) {
        // The answer comes entirely from DeviceCheck.hasContextFeatureAlias.
        return DeviceCheck.hasContextFeatureAlias(context);
    }

    @Deprecated
    public static boolean isPackageInstalledForError(Context context, int errorCode) {
        // Code 18 returns true with no lookup at all. Code 1 checks installation of one decoded
        // package name, and every other code returns false.
        if (errorCode == 18) {
            return true;
        }
        if (errorCode == 1) {
            return isPackageInstalled(context, CharDecoder.unmask("", (short) (SeedState.getSeed() ^ 0xffffab82)));
        }
        return false;
    }

    @Deprecated
    public static boolean isPackageDisabledForError(Context context, int errorCode) {
        // Only code 9 leads to an installation check, against another decoded name. Any other code
        // returns false without a lookup.
        if (errorCode == 9) {
            return isPackageInstalled(context,
                    StringCodec.unscramble("", (short) (SeedState.getSeed() ^ 0xffffc3fa),
                    (short) (SeedState.getSeed() ^ 0xffff8fcb)));
        }
        return false;
    }

    /**
     * On API 21 and above it first scans the installer's sessions and returns true when one
     * targets packageName. It then fetches the package's ApplicationInfo with flags 8192 and
     * answers from a reflected boolean field. Which field is read, and whether user restrictions
     * are checked, depends on whether packageName equals a fixed decoded name.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The comparison is made once, up front. It decides which of the two field reads at
            // the end supplies the answer.
            boolean matchesFixedPackage = packageName.equals(CryptoUtil2.decodeXorString("",
                    (short) (SeedState.getSeed() ^ 0xffffcf9d)));
            if (SdkVersion.isAtLeastApi21()) {
                PackageManager packageManager;
                Exception e;
                try {
                    packageManager = context.getPackageManager();
                } catch (Exception e1) {
                    e = e1;
                    // If no PackageManager can be obtained on this path, the answer is false
                    // before any session is examined.
                    return false;
                }
                short key = (short) (KeyProviderY.value() ^ 0x2a85);
                short key1 = (short) (KeyProviderY.value() ^ 0x72db);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The code point is lowered by key plus the index, then raised by key1. With
                    // key 5, key1 2 and index 1, the net change is -4.
                    codes[i] = codec.encode(codec.decode(codePoint) - (key + i) + key1);
                    i++;
                }
                String className = new String(codes, 0, i);
                Class clazz;
                Class[] paramTypes;
                Object[] args;
                try {
                    clazz = Class.forName(className);
                    // The reflected getter takes no arguments; it is expected to return a
                    // PackageInstaller, to which the result is cast.
                    paramTypes = new Class[0];
                    args = new Object[0];
                } catch (Exception e1) {
                    e = e1;
                    return false;
                }
                short key2 = (short) (ShiftSource.value() ^ 0xffff9010);
                short key3 = (short) (ShiftSource.value() ^ 0xffffc18a);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Both keys and the index are added. With key2 1, key3 2 and index 3, the code
                    // point rises by 6.
                    codes1[i1] = codec.encode(key2 + i1 + codec.decode(codePoint) + key3);
                    i1++;
                }
                String methodName = new String(codes1, 0, i1);
                List<PackageInstaller.SessionInfo> allSessions;
                try {
                    Method method = clazz.getMethod(methodName, paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(packageManager, args);
                    } catch (InvocationTargetException e1) {
                        throw e1.getCause();
                    }
                    // Any Exception from the reflective call, the cast or getAllSessions returns
                    // false. A non-Exception cause such as an Error still propagates.
                    allSessions = ((PackageInstaller) result).getAllSessions();
                } catch (Exception e1) {
                    e = e1;
                    return false;
                }
                // A session for the package counts as installed even before the app exists. With
                // no matching session, control falls through to the ApplicationInfo lookup.
                for (PackageInstaller.SessionInfo session : allSessions) {
                    if (packageName.equals(session.getAppPackageName())) {
                        return true;
                    }
                }
            }
            PackageManager packageManager = context.getPackageManager();
            short key = (short) (SeedSource.value() ^ 0x57e2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.keys;
                // The offset is table[i % length] ^ (2 * key + i), added to the code point. With
                // table entry 3, key 1 and index 0, that is 3 ^ 2 = 1.
                codes[i] = codec.encode((table[i % table.length] ^ key + key + i) + value);
                i++;
            }
            String className = new String(codes, 0, i);
            Class clazz;
            Class[] paramTypes;
            PackageManager.NameNotFoundException e;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                clazz = Class.forName(className);
                paramTypes = new Class[2];
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                return false;
            }
            short key1 = (short) (SeedState.getSeed() ^ 0xffffda32);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is raised by key1 plus its index. Key 8 at index 2 adds 10.
                codes1[i1] = codec.encode(key1 + i1 + codec.decode(codePoint));
                i1++;
            }
            String paramClassName = new String(codes1, 0, i1);
            Object[] args;
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                paramTypes[0] = Class.forName(paramClassName);
                paramTypes[1] = int.class;
                // The package name under test and the int 8192 are the two arguments of the
                // reflected call.
                args = new Object[]{packageName, 8192};
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
                return false;
            }
            short key2 = (short) (ShiftSource.value() ^ 0xffff86dc);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // With key2 2 at index 1, the code point rises by 7.
                codes2[i2] = codec.encode(key2 + key2 + key2 + i2 + codec.decode(codePoint));
                i2++;
            }
            String methodName = new String(codes2, 0, i2);
            ApplicationInfo info;
            checkFlag: {
                try {
                    Method method = clazz.getMethod(methodName, paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(packageManager, args);
                    } catch (InvocationTargetException e1) {
                        throw e1.getCause();
                    }
                    info = (ApplicationInfo) result;
                    // For any name other than the fixed one, control jumps to the second field
                    // read, which also requires isUserRestricted to be false.
                    if (!matchesFixedPackage) {
                        break checkFlag;
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    e = e1;
                    // A missing package, reported as a NameNotFoundException from the invoked
                    // call, answers false.
                    return false;
                }
                short key3 = (short) (KeySeed.value() ^ 0xffffb08a);
                short key4 = (short) (KeySeed.value() ^ 0xffffe9ba);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int i3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The code point is raised by key3 plus the index, then lowered by key4. With
                    // key3 6, key4 2 and index 0, the net change is +4.
                    codes3[i3] = codec.encode(key3 + i3 + codec.decode(codePoint) - key4);
                    i3++;
                }
                String fieldClassName = new String(codes3, 0, i3);
                String fieldName = TextTools.unmask("", (short) (KeyProviderY.value() ^ 0x5571));
                Object fieldValue = null;
                try {
                    Class<?> fieldOwner = Class.forName(fieldClassName);
                    Field field;
                    if (1 != 0) {
                        field = fieldOwner.getField(fieldName);
                    } else {
                        field = fieldOwner.getDeclaredField(fieldName);
                    }
                    field.setAccessible(true);
                    // As in checkPackageStatus, only a public field is looked up, and any failure
                    // leaves fieldValue null.
                    fieldValue = field.get(info);
                } catch (Throwable e1) {}
                try {
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    // For the fixed package name, the field value alone is the answer; user
                    // restrictions are not checked.
                    return (Boolean) fieldValue;
                } catch (PackageManager.NameNotFoundException e1) {
                    e = e1;
                    return false;
                }
            }
            // The field class and name for the general case are decoded by different routines from
            // those used for the fixed package.
            String fieldClassName = TextUnmasker.decode("",
                    (short) (MaskSource.value() ^ 0x32cb), (short) (MaskSource.value() ^ 0x4463));
            String fieldName = CharDecoder.unmask("", (short) (SeedSource.value() ^ 0x4a6b));
            Object fieldValue = null;
            try {
                Class<?> fieldOwner = Class.forName(fieldClassName);
                Field field;
                if (1 != 0) {
                    field = fieldOwner.getField(fieldName);
                } else {
                    field = fieldOwner.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                fieldValue = field.get(info);
            } catch (Throwable e1) {}
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                // True only when the field read is true and isUserRestricted reports no matching
                // restriction.
                return (Boolean) fieldValue && !isUserRestricted(context);
            } catch (PackageManager.NameNotFoundException e1) {
                e = e1;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * On API 18 and above, fetches the application restrictions Bundle for the caller's own
     * package from a system service named by a decoded string. It returns true when a decoded key
     * maps to a value equal to a decoded constant.
     */
    public static boolean isUserRestricted(Context context) {
        if (SdkVersion.isAtLeastApi18()) {
            short key = (short) (SeedState.getSeed() ^ 0xfffff8b2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is lowered by key plus its index. Key 3 at index 2 lowers it by
                // 5.
                codes[i] = codec.encode(codec.decode(codePoint) - (key + i));
                i++;
            }
            // checkNotNull receives the system service before the cast and call, so an unavailable
            // service is handled there rather than reaching getApplicationRestrictions.
            Bundle applicationRestrictions = ((UserManager) Preconditions3.checkNotNull(context.getSystemService(new String(codes, 0, i))))
                    .getApplicationRestrictions(context.getPackageName());
            // A null Bundle means no restrictions were returned, and the result is false.
            if (applicationRestrictions != null) {
                String restrictionsApplied = applicationRestrictions.getString(StringDecoder.unmask("",
                        (short) (MaskSource.value() ^ 0x14fd)));
                // equals is called on the decoded constant, so a missing key, read as null, simply
                // compares unequal.
                if (CharDecoder.decode("", (short) (KeyProviderI.value() ^ 0xfffff3d0), (short) (KeyProviderI.value() ^ 0xffffe786))
                        .equals(restrictionsApplied)) {
                    return true;
                }
            }
        }
        // Below API 18, and whenever no matching restriction is found, the result is false.
        return false;
    }

    @Deprecated
    public static boolean isUserResolvableStatus(int errorCode) {
        // Exactly 1, 2, 3 and 9 count as resolvable; these are also the non-zero codes
        // checkPackageStatus can return.
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given throwable is thrown as it is, checked
        // or not. The method never returns normally, and callers write throw sneakyThrow(...) only
        // so the compiler accepts the control flow.
        throw (T) thrown;
    }
}
