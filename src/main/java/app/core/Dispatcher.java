/*
 * Holds a shared instance and an enabled flag, and offers tracking methods for events, errors,
 * requests and intents. Every method body is empty, so each call does nothing whatever the value
 * of enabled.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.List;

@Deprecated
public class Dispatcher {
    /**
     * INSTANCE is public and not final, so it can be replaced; getInstance returns whatever
     * instance is stored at the time of the call.
     */
    public static Dispatcher INSTANCE = new Dispatcher();
    public static boolean enabled = false;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, int accountId, String countryCode, String brandName, String categoryName, int price, List<String> brandViewSeenList, long nowTimeSeconds) {
    }

    public void trackError(Context applicationContext, String throwable, int accountId, String countryCode, String brandName, String categoryName, int price, List<String> brandViewSeenList) {
    }

    public void trackRequest(Context applicationContext, String url, String method, String postBody, int accountId, List<String> brandViewSeenList, boolean reused, long streamId) {
    }

    public void trackIntent(Context context, Intent intent) {
    }

    public void trackIntentDetails(Context context, Intent intent, String dataScheme, String dataAuthority, String dataPath, int flags, String action) {
    }
}
