package app.core;

import android.media.browse.MediaBrowser;

/** Subscriptions of the platform media browser without options (API 21). */
public final class LegacyBrowserCalls {
    private LegacyBrowserCalls() {
    }

    public static void subscribe(Object browser, String parentId, Object subscriptionCallback) {
        ((MediaBrowser) browser).subscribe(parentId, (MediaBrowser.SubscriptionCallback) subscriptionCallback);
    }

    public static void unsubscribe(Object browser, String parentId) {
        ((MediaBrowser) browser).unsubscribe(parentId);
    }
}
