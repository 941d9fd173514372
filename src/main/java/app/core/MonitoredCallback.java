/*
 * Provides empty message and event hooks for subclasses and, on API 23 and above, creates a
 * wrapped platform callback bound to this instance.
 */
package app.core;

import android.support.v4.media.MediaBrowserCompat;

import android.os.Build;

public abstract class MonitoredCallback {

    public final Object monitor;

    public MonitoredCallback() {
        if (Build.VERSION.SDK_INT >= 23) {
            monitor = MediaBrowserHelper.wrapCallback(new ParcelResultHandler(this));
        } else {
            // Below API 23 no platform callback exists, so code reading monitor must handle null.
            monitor = null;
        }
    }

    public void onMessage(String event) {
    }

    public void onEvent(MediaBrowserCompat.MediaItem eventData) {
    }
}
