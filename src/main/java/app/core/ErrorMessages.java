package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.zebra.ams.device.R;

/**
 * The texts that tell the user about a services availability error (by its error code): the dialog's title,
 * message and button, the notification's title and text, and the notification channel's name. The messages
 * that name the app get its label.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? context.getPackageName() : label.toString();
    }

    public static String getDialogTitle(Context context, int errorCode) {
        Resources resources = context.getResources();
        switch (errorCode) {
            case 1:
                return resources.getString(R.string.availability_install_title);
            case 2:
                return resources.getString(R.string.availability_update_title);
            case 3:
                return resources.getString(R.string.availability_enable_title);
            case 5:
                return resources.getString(R.string.availability_invalid_account_title);
            case 7:
                return resources.getString(R.string.availability_network_error_title);
            case 17:
                return resources.getString(R.string.availability_sign_in_failed_title);
            case 20:
                return resources.getString(R.string.availability_restricted_profile_title);
            default:
                return null;
        }
    }

    public static String getDialogMessage(Context context, int errorCode) {
        Resources resources = context.getResources();
        String appName = getAppName(context);
        switch (errorCode) {
            case 1:
                return resources.getString(R.string.availability_install_text, appName);
            case 2:
                return resources.getString(R.string.availability_update_text, appName);
            case 3:
                return resources.getString(R.string.availability_enable_text, appName);
            case 5:
                return resources.getString(R.string.availability_invalid_account_text);
            case 7:
                return resources.getString(R.string.availability_network_error_text);
            case 9:
                return resources.getString(R.string.availability_unsupported_text, appName);
            case 16:
                return resources.getString(R.string.availability_api_unavailable_text, appName);
            case 17:
                return resources.getString(R.string.availability_sign_in_failed_text);
            case 18:
                return resources.getString(R.string.availability_updating_text, appName);
            case 20:
                return resources.getString(R.string.availability_restricted_profile_text);
            default:
                return resources.getString(R.string.availability_unknown_issue, appName);
        }
    }

    public static String getDialogButtonText(Context context, int errorCode) {
        Resources resources = context.getResources();
        switch (errorCode) {
            case 1:
                return resources.getString(R.string.availability_install_button);
            case 2:
                return resources.getString(R.string.availability_update_button);
            case 3:
                return resources.getString(R.string.availability_enable_button);
            default:
                return resources.getString(android.R.string.ok);
        }
    }

    public static String getNotificationTitle(Context context, int errorCode) {
        String title = errorCode == 6 || errorCode == 19
                ? context.getResources().getString(R.string.availability_resolution_required_title)
                : getDialogTitle(context, errorCode);
        return title == null ? context.getResources().getString(StringIds.tickerText) : title;
    }

    public static String getNotificationText(Context context, int errorCode) {
        if (errorCode == 6 || errorCode == 19) {
            return context.getResources().getString(R.string.availability_resolution_required_text, getAppName(context));
        }
        return getDialogMessage(context, errorCode);
    }

    public static String getChannelName(Context context) {
        return context.getResources().getString(R.string.availability_notification_channel_name);
    }
}
