package app.core;

import android.media.browse.MediaBrowser;
import android.os.Bundle;

import java.util.List;

public class BrowserCallback<T extends ChildrenCallback> extends SubscriptionForwarder<T> {

    /**
     * Constructs a BrowserCallback object.
     *
     * @param source the callback that loaded children and errors are forwarded to
     */
    public BrowserCallback(T source) {
        super(source);
    }

    @Override
    public void onChildrenLoaded(String parentId, final List<MediaBrowser.MediaItem> children, Bundle options) {
        BundleSanitizer.sanitize(options);
        source.onChildrenLoaded(parentId, children, options);
    }

    @Override
    public void onError(String mediaId, Bundle options) {
        BundleSanitizer.sanitize(options);
        source.onError(mediaId, options);
    }
}
