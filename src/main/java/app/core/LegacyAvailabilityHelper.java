/*
 * Static helpers that forward Play services availability checks, error strings and error UI to
 * PlayServicesUtil and to the shared ApiAvailability instance from getInstance2. Every dialog
 * method ends in one of two paths, showErrorDialogWithListener or showDialogForFragment, and the
 * shorter overloads fill in null for the listener or the fragment. Both dialog paths first ask
 * isPackageInstalledForError about the code and, when it holds, swap the code for 18 before
 * anything is built. The three name constants are computed once, when the class is initialised,
 * from key-derived shorts.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Static wrappers around {@link PlayServicesUtil} and {@link ApiAvailability}; most of them are deprecated.
 */
public final class LegacyAvailabilityHelper extends PlayServicesUtil {

    /**
     * Takes its value from the superclass constant, so both names always agree.
     */
    @Deprecated
    public static final int MIN_VERSION_CODE = PlayServicesUtil.MIN_VERSION_CODE;

    /**
     * Computed once at class initialisation by passing a literal and a short built from
     * KeySource.key() XOR a fixed mask to StringDecoderA; the next two constants follow the same
     * pattern with other key sources and routines.
     */
    public static final String DECODED_NAME =
            StringDecoderA.decodeXorString("", (short) (KeySource.key() ^ 0xffffb8b1));

    @Deprecated
    public static final String LEGACY_DECODED_NAME =
            ServiceStub.decodeSum("", (short) (SecureRandomSource.getSeedInt() ^ 0x57d0), (short) (SecureRandomSource.getSeedInt() ^ 0x2537));

    public static final String SECONDARY_DECODED_NAME =
            CryptoUtil2.decodeKeyed("", (short) (SeedState.getSeed() ^ 0xffff932a), (short) (SeedState.getSeed() ^ 0xffff8ca2));

    @Deprecated
    public static Dialog showErrorDialog(int errorCode, Activity activity, int requestCode) {
        // A null cancel listener means the dialog gets no cancel callback.
        return showErrorDialogWithListener(errorCode, activity, requestCode, null);
    }

    @Deprecated
    public static Dialog showErrorDialogWithListener(
            int errorCode,
            Activity activity,
            int requestCode,
            DialogInterface.OnCancelListener onCancelListener) {

        // When isPackageInstalledForError holds for this code, the dialog is built for code 18
        // instead of the caller's code.
        if (PlayServicesUtil.isPackageInstalledForError(activity, errorCode)) {
            errorCode = 18;
        }

        return ApiAvailability.getInstance2()
                .getErrorDialogWithListener(activity, errorCode, requestCode, onCancelListener);
    }

    @Deprecated
    public static boolean showErrorDialogIfNeeded(int errorCode,
            Activity activity, int requestCode, DialogInterface.OnCancelListener onCancelListener) {
        // A null fragment sends showDialogForFragment down its activity-only branch.
        return showDialogForFragment(
                errorCode,
                activity,
                null,
                requestCode,
                onCancelListener);
    }

    /**
     * Shows the error dialog, as a fragment dialog when a fragment is given.
     */
    public static boolean showDialogForFragment(
            int errorCode,
            Activity activity,
            Fragment fragment,
            int requestCode,
            DialogInterface.OnCancelListener onCancelListener) {

        // The same substitution as in showErrorDialogWithListener; the two must stay in step so
        // both paths pick the same code.
        if (PlayServicesUtil.isPackageInstalledForError(activity, errorCode)) {
            errorCode = 18;
        }

        ApiAvailability availability = ApiAvailability.getInstance2();
        // With no fragment, the shared instance handles the dialog itself and its boolean is
        // returned unchanged.
        if (fragment == null) {
            return availability.showErrorDialogWithListener(activity, errorCode, requestCode,
                    onCancelListener);
        } else {
            // With a fragment, the dialog is built here. Its listener from createForFragment pairs
            // the fragment with the resolution intent for the possibly substituted code and with
            // the request code.
            Dialog dialog = ApiAvailability.createErrorDialog(
                activity,
                errorCode,
                IntentErrorDialogListener.createForFragment(
                        fragment,
                        ApiAvailability.getInstance2().createResolutionIntent(
                                activity,
                                errorCode,
                                CryptoUtil2.decodeOffset("", (short) (KeyProviderI.getKey() ^ 0xffffbe26))),
                        requestCode),
                onCancelListener);
            // A null dialog means there is nothing to show for this code, so false is returned and
            // showDialogFragment is never called.
            if (dialog == null) {
                return false;
            }
            ApiAvailability.showDialogFragment(
                    activity,
                    dialog,
                    StringDecoderA.decodeShiftString("", (short) (KeyProviderB.getKey() ^ 0xffffd2c4)),
                    onCancelListener);
            return true;
        }
    }

    @Deprecated
    public static void promptUpdate(int errorCode, Context context) {
        ApiAvailability availability = ApiAvailability.getInstance2();
        // If either the installed check or the disabled check holds for the code, an update timer
        // is started; otherwise an error notification is posted for the code.
        if (PlayServicesUtil.isPackageInstalledForError(context, errorCode)
                || PlayServicesUtil.isPackageDisabledForError(context, errorCode)) {
            availability.startUpdateTimer(context);
        } else {
            availability.showErrorNotification(context, errorCode);
        }
    }

    @Deprecated
    public static boolean showErrorDialogOrFalse(int errorCode, Activity activity, int requestCode) {
        // Same as showErrorDialogIfNeeded with no cancel listener.
        return showErrorDialogIfNeeded(errorCode, activity, requestCode, null);
    }

    @Deprecated
    public static String getErrorString2(int errorCode) {
        return PlayServicesUtil.getErrorString(errorCode);
    }

    @Deprecated
    public static int getVersionCode(Context context) {
        // Returns whatever isGooglePlayServicesAvailable reports for the context.
        return PlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    @Deprecated
    public static int isUserRecoverable(Context context, int versionCode) {
        // Returns the int from getGooglePlayServicesStatus for the given context and version code.
        return PlayServicesUtil.getGooglePlayServicesStatus(context, versionCode);
    }

    @Deprecated
    public static PendingIntent getErrorPendingIntent2(int errorCode, Context context,
            int requestCode) {
        return PlayServicesUtil.getErrorPendingIntent(errorCode, context, requestCode);
    }

    @Deprecated
    public static boolean isUserResolvable(int errorCode) {
        return PlayServicesUtil.isUserResolvableStatus(errorCode);
    }

    public static Context getApplicationContext(Context context) {
        // The call made is getRemoteContext, not Context.getApplicationContext.
        return PlayServicesUtil.getRemoteContext(context);
    }

    public static Resources getResources(Context context) {
        return PlayServicesUtil.getRemoteResources(context);
    }
}
