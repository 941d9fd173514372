package app.core;

import android.media.browse.MediaBrowser;
import android.os.Bundle;

import java.util.List;

public class BrowserCallback<T extends ChildrenCallback> extends Api21Callbacks.Proxy<T> {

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
        listener.onChildrenLoaded(parentId, children, options);
    }

    @Override
    public void onError(String mediaId, Bundle options) {
        BundleSanitizer.sanitize(options);
        listener.onLoadError(mediaId, options);
    }
}
