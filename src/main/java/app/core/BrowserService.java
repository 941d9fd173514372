/*
 * Loads the children of a media browser node. Without an attached service binder, the request goes
 * to MediaBrowserHelper.getItem with the browser object and the result's monitor; with one, the
 * base class handles it.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

public class BrowserService extends BrowserServiceBase {
    public BrowserService(Context context, ComponentName serviceComponent, ConnectionCallbackCompat callback, Bundle rootHints) {
        super(context, serviceComponent, callback, rootHints);
    }

    @Override
    public void onLoadChildren(String parentId, MonitoredCallback result) {
        if (this.serviceBinder == null) {
            MediaBrowserHelper.getItem(this.browserObject, parentId, result.monitor);
        } else {
            super.onLoadChildren(parentId, result);
        }
    }
}
