/*
 * Singleton front end for Google Play services checks. It turns PlayServicesUtil status codes into
 * error codes, messages, resolution intents and pending intents, and it reports installed
 * versions. The static initializer computes four text constants from keyed strings, reads the
 * minimum version into serviceVersion, then creates INSTANCE. Many methods are thin delegates or
 * aliases of others, such as getAvailability for getErrorCode and getErrorString for
 * getErrorMessage.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GoogleServicesAvailability {

    public static final String PRIMARY_TEXT;
    public static final String SECONDARY_TEXT;
    public static final String TERTIARY_TEXT;
    public static final String QUATERNARY_TEXT;
    /**
     * Minimum services version code, read once at class load. Used by getErrorCode and
     * buildErrorInfo.
     */
    public static final int serviceVersion;
    public static final GoogleServicesAvailability INSTANCE;

    static {
        PRIMARY_TEXT = CryptoUtil2.decodeMaskedString("", (short) (SeedState.getSeed() ^ 0x2A1E));
        SECONDARY_TEXT = DualKeyDecoder.decode("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x2D1C),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x40A9));
        // TERTIARY_TEXT is built inline. Each code point goes through its CharCodec, is shifted by
        // seed, its index and offset, and is converted back.
        short seed = (short) (OffsetKey.get() ^ 0xFFFF8604);
        short offset = (short) (OffsetKey.get() ^ 0xFFFFFBFD);
        // One code point needs at least one char, so the literal's length bounds the count. new
        // String then uses only the first length entries.
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.toChar(seed + length + codec.toValue(codePoint) + offset);
            length++;
        }
        TERTIARY_TEXT = new String(codePoints, 0, length);
        QUATERNARY_TEXT = SingleKeyDecoder.decode("", (short) (ShiftKey.get() ^ 0xFFFFD763));
        serviceVersion = PlayServicesUtil.minVersionCode;
        INSTANCE = new GoogleServicesAvailability();
    }

    public static GoogleServicesAvailability getInstance() {
        return INSTANCE;
    }

    public int getErrorCode(Context context) {
        // Uses the version fixed at class load. Call getErrorCodeForVersion to check against
        // another minimum.
        return getErrorCodeForVersion(context, serviceVersion);
    }

    public int getErrorCodeForVersion(Context context, int requestedVersion) {
        int errorCode = PlayServicesUtil.getGooglePlayServicesStatus(context, requestedVersion);
        // When PlayServicesUtil reports the package as installed for this error, the result
        // becomes 18 in place of the original status.
        if (PlayServicesUtil.isPackageInstalledForError(context, errorCode)) {
            errorCode = 18;
        }
        return errorCode;
    }

    public void checkAvailability(Context context, int version)
            throws StatusException2, ErrorCodeException2 {
        PlayServicesUtil.throwIfNotAvailable(context, version);
    }

    public boolean isUserRecoverableError(int errorCode) {
        return PlayServicesUtil.isUserResolvableStatus(errorCode);
    }

    /**
     * Returns an intent to resolve a user recoverable error.
     */
    @Deprecated
    public Intent getErrorResolutionIntent(int errorCode) {
        // Passes a null context and package name. The code 1 or 2 path then skips the device
        // check, and buildErrorInfo leaves out both package names and the version.
        return createResolutionIntent(null, errorCode, null);
    }

    public Intent createResolutionIntent(Context context, int code, String packageName) {
        short seed = (short) (SeedState.getSeed() ^ 0x6E7D);
        short offset = (short) (SeedState.getSeed() ^ 0x4E30);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.toChar(seed + length + codec.toValue(codePoint) - offset);
            ++length;
        }
        String decoded = new String(codePoints, 0, length);
        // Codes 1 and 2 give a package intent when a context is given and the device is supported,
        // and otherwise a query intent carrying buildErrorInfo. Code 3 gives a URI intent. Any
        // other code returns null.
        if (code == 1 || code == 2) {
            if (context != null && DeviceCheck.isSupported(context)) {
                return IntentFactory.createPackageIntent();
            }
            return IntentFactory.createQueryIntent(decoded,
                    buildErrorInfo(context, packageName));
        } else if (code == 3) {
            return IntentFactory.createUriIntent(decoded);
        }
        return null;
    }

    /**
     * Returns a pending intent to resolve a user recoverable error.
     */
    public PendingIntent getErrorResolutionPendingIntent(
            Context context, int errorCode, int requestCode) {
        return createResolutionPendingIntent(context, errorCode, requestCode, null);
    }

    /**
     * Returns a PendingIntent that can be used to resolve an error state.
     */
    public PendingIntent createResolutionPendingIntent(
            Context context, int errorCode, int requestCode, String packageName) {
        Intent intent = createResolutionIntent(context, errorCode, packageName);
        // A null intent means the code has no resolution, so PendingIntent.getActivity is never
        // called with it.
        if (intent == null) {
            return null;
        }
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras
        // with those of the new intent.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelNotifications(Context context) {
        PlayServicesUtil.cancelNotification(context);
    }

    public int getClientVersion(Context context) {
        return PlayServicesUtil.getLocalVersion(context);
    }

    /**
     * Delegates to getRemoteVersion, while getClientVersion delegates to getLocalVersion.
     * getInstalledVersion returns this method's result.
     */
    public int getLocalVersion(Context context) {
        return PlayServicesUtil.getRemoteVersion(context);
    }

    /**
     * Uses the same test that makes getErrorCodeForVersion return 18.
     */
    public boolean isPlayServicesDisabled(Context context, int errorCode) {
        return PlayServicesUtil.isPackageInstalledForError(context, errorCode);
    }

    public boolean isPlayServicesUpdating(Context context, int errorCode) {
        return PlayServicesUtil.isPackageDisabledForError(context, errorCode);
    }

    public boolean isPackageSupported(Context context, String packageName) {
        return PlayServicesUtil.isPackageInstalled(context, packageName);
    }

    public String getErrorMessage(int errorCode) {
        return PlayServicesUtil.getErrorString(errorCode);
    }

    public int getAvailability(Context context) {
        return getErrorCode(context);
    }

    public boolean isResolvableError(int errorCode) {
        return isUserRecoverableError(errorCode);
    }

    public int getInstalledVersion(Context context) {
        return getLocalVersion(context);
    }

    public String getErrorString(int errorCode) {
        return getErrorMessage(errorCode);
    }

    /**
     * Builds the computed prefix, then serviceVersion, the given package name, the context's
     * package name and its version code. The token follows each of the first three of these
     * values.
     */
    public static String buildErrorInfo(Context context, String packageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(CryptoUtil2.decodeShiftString("",
                (short) (MaskKey.get() ^ 0xFFFFD69D)));
        builder.append(serviceVersion);
        String token =
                AppUtils.decodeStringOffset("",
                        (short) (KeyProviderI.getKeyValue() ^ 0xFFFFBDA9));
        builder.append(token);

        // The token after each optional value is appended even when the value is skipped, so
        // positions stay fixed.
        if (!TextUtils.isEmpty(packageName)) {
            builder.append(packageName);
        }
        builder.append(token);

        if (context != null) {
            builder.append(context.getPackageName());
        }
        builder.append(token);

        if (context != null) {
            try {
                // Reads the versionCode of this app's own package through the manager from
                // ManagerHolder.
                builder.append(ManagerHolder.getManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // the version is left out when the package is not found
            }
        }

        return builder.toString();
    }
}
