package app.core;

import android.media.browse.MediaBrowser;
import android.os.Bundle;

/** Subscriptions of the platform media browser with options and per callback (API 26). */
public final class OptionsBrowserCalls {
    private OptionsBrowserCalls() {
    }

    public static void subscribe(Object browser, String parentId, Bundle options, Object subscriptionCallback) {
        ((MediaBrowser) browser).subscribe(parentId, options, (MediaBrowser.SubscriptionCallback) subscriptionCallback);
    }

    public static void unsubscribe(Object browser, String parentId, Object subscriptionCallback) {
        ((MediaBrowser) browser).unsubscribe(parentId, (MediaBrowser.SubscriptionCallback) subscriptionCallback);
    }
}
