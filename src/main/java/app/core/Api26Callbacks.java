package app.core;

import android.media.browse.MediaBrowser;
import android.os.Bundle;

import java.util.List;

/**
 * Makes the platform media browser's subscription callback that hands the children, and the options that they
 * were asked with, to a {@link ChildrenCallback}.
 */
public final class Api26Callbacks {
    private Api26Callbacks() {
    }

    public static Object create(ChildrenCallback callback) {
        return new Api21Callbacks.Proxy<ChildrenCallback>(callback) {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children, Bundle options) {
                listener.onChildrenLoaded(parentId, children, options);
            }

            @Override
            public void onError(String parentId, Bundle options) {
                listener.onLoadError(parentId, options);
            }
        };
    }
}
