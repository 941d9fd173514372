/*
 * Adapts children-loading callbacks into calls on a media browser service base, which is also
 * handed to the parent dispatcher.
 */
package app.core;

import android.support.v4.media.MediaBrowserCompat;

import android.os.Bundle;

import java.util.List;

/**
 * Forwards children callbacks to a {@link MediaBrowserServiceBase}.
 */
public class BundleEventForwarder extends EventDispatcher5 implements ChildrenCallback {
    public final MediaBrowserServiceBase dispatcher;

    public BundleEventForwarder(MediaBrowserServiceBase dispatcher) {
        super(dispatcher);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onChildrenLoaded(String parentId, List<?> children, Bundle options) {
        // The raw child list is converted with MediaItem.fromMediaItemList before it reaches the
        // service.
        dispatcher.onLoadChildren(parentId, MediaBrowserCompat.MediaItem.fromMediaItemList(children), options);
    }

    @Override
    public void onLoadError(String parentId, Bundle options) {
        // A load error is forwarded as onCustomAction with the same parent id and options.
        dispatcher.onCustomAction(parentId, options);
    }
}
