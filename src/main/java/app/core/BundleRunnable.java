/*
 * Runnable that captures a callback, a media ID and extras when built, and on run passes the ID
 * and extras to the callback's onDestroyed with null as the third argument.
 */
package app.core;

import android.os.Bundle;

public class BundleRunnable implements Runnable {
    public final BrowserServiceBase context;
    public final BundleCallbacks callback;
    public final String mediaId;
    public final Bundle extras;
    
    public BundleRunnable(final BrowserServiceBase context, final BundleCallbacks callback, final String mediaId, final Bundle extras) {
        this.context = context;
        this.callback = callback;
        this.mediaId = mediaId;
        this.extras = extras;
    }
    
    @Override
    public void run() {
        this.callback.onDestroyed(this.mediaId, this.extras, null);
    }
}
