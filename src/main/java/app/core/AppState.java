package app.core;

import android.content.Context;

/**
 * What the beacon SDK was set up with: the application context, the app's id and token for the
 * cloud, and whether ranging and monitoring results go to the cloud analytics.
 */
public final class AppState {
    public static Context appContext;
    public static String appId;
    public static String appToken;
    public static boolean rangingAnalyticsEnabled;
    public static boolean monitoringAnalyticsEnabled;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAuthority() {
        return appId;
    }

    public static String getToken() {
        return appToken;
    }

    /** Tells whether ranging results go to the analytics. */
    public static boolean isReady() {
        return rangingAnalyticsEnabled;
    }

    /** Tells whether monitoring results go to the analytics. */
    public static boolean isEnabled() {
        return monitoringAnalyticsEnabled;
    }
}
