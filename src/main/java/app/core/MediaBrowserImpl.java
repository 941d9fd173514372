/*
 * Routes child subscriptions to a media browser service. When no service binder is held, or the
 * service reports a version below 2, subscribe and unsubscribe go straight to the platform browser
 * helpers; otherwise the inherited binder-based path handles them.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

public class MediaBrowserImpl extends BrowserService {
    public MediaBrowserImpl(Context context, ComponentName serviceComponent, ConnectionCallbackCompat callback, Bundle rootHints) {
        super(context, serviceComponent, callback, rootHints);
    }

    @Override 
    public void loadChildren(String parentId, Bundle options, MediaBrowserServiceBase callback) {
        if (this.serviceBinder == null || this.serviceVersion < 2) {
            // Options choose the helper: null uses the plain call and non-null passes them
            // through. The callback must be non-null here, because its platformSession is read on
            // both branches.
            if (options == null) {
                LegacyBrowserCalls.subscribe(this.browser, parentId, callback.platformSession);
            } else {
                OptionsBrowserCalls.subscribe(this.browser, parentId, options, callback.platformSession);
            }
        } else {
            super.loadChildren(parentId, options, callback);
        }
    }

    @Override 
    public void unsubscribe(String parentId, MediaBrowserServiceBase callback) {
        if (this.serviceBinder == null || this.serviceVersion < 2) {
            // Unlike loadChildren, the branch here depends on whether a callback is given, and
            // only the non-null case passes its platformSession.
            if (callback == null) {
                LegacyBrowserCalls.unsubscribe(this.browser, parentId);
            } else {
                OptionsBrowserCalls.unsubscribe(this.browser, parentId, callback.platformSession);
            }
        } else {
            super.unsubscribe(parentId, callback);
        }
    }
}
