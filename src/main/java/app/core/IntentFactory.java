package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The intents that resolve a services availability error: the app store's page of a package (to install or
 * update it), the system settings page of a package (to enable it), and the watch's own update screen. The store's
 * address, its package, its query names and the watch's update action were hidden strings: they are blank here.
 */
public final class IntentFactory {
    public static final String STORE_DETAILS_URI = "";
    public static final String STORE_PACKAGE = "";
    public static final String ID_PARAMETER = "";
    public static final String REFERRER_PARAMETER = "";
    public static final String WATCH_UPDATE_ACTION = "";
    public static final String WATCH_UPDATE_PACKAGE = "";

    private IntentFactory() {
    }

    /** The watch's update screen. */
    public static Intent createPackageIntent() {
        Intent intent = new Intent(WATCH_UPDATE_ACTION);
        if (!TextUtils.isEmpty(WATCH_UPDATE_PACKAGE)) {
            intent.setPackage(WATCH_UPDATE_PACKAGE);
        }
        return intent;
    }

    /** The store's page of {@code packageName}, telling the store where the user came from. */
    public static Intent createQueryIntent(String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder uri = Uri.parse(STORE_DETAILS_URI).buildUpon().appendQueryParameter(ID_PARAMETER, packageName);
        if (!TextUtils.isEmpty(referrer)) {
            uri.appendQueryParameter(REFERRER_PARAMETER, referrer);
        }
        intent.setData(uri.build());
        if (!TextUtils.isEmpty(STORE_PACKAGE)) {
            intent.setPackage(STORE_PACKAGE);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /** The system settings page of {@code packageName}. */
    public static Intent createUriIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
