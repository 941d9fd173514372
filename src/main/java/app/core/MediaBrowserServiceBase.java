/*
 * A base for a media browser service whose load, custom-action and unsubscribe callbacks do
 * nothing until overridden. The constructor picks a platform session object by API level: an API
 * 26 one wrapping a BundleEventForwarder, an API 21 one wrapping an EventDispatcher5, or null
 * below 21.
 */
package app.core;

import android.support.v4.media.MediaBrowserCompat;

import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MediaBrowserServiceBase {
    public final IBinder binder = new Binder();
    /**
     * Held weakly, so setting it does not keep the store alive, and get can return null later.
     */
    public WeakReference<SubscriptionStore> callback;
    public final Object platformSession;

    public void setCallback(SubscriptionStore pv) {
        this.callback = new WeakReference<>(pv);
    }

    public void onLoadChildren(String parentId, List<MediaBrowserCompat.MediaItem> result) {
    }

    public void onLoadChildren(String parentId, List<MediaBrowserCompat.MediaItem> result, Bundle options) {
    }

    public void onCustomAction(String action, Bundle extras) {
    }

    public void onUnsubscribe(String id) {
    }

    public MediaBrowserServiceBase() {
        if (Build.VERSION.SDK_INT >= 26) {
            this.platformSession = Api26Callbacks.create(new BundleEventForwarder(this));
        } else if (Build.VERSION.SDK_INT >= 21) {
            this.platformSession = Api21Callbacks.create(new EventDispatcher5(this));
        } else {
            this.platformSession = null;
        }
    }
}
