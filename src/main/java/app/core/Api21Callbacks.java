package app.core;

import android.media.browse.MediaBrowser;

import java.util.List;

/** Makes the platform media browser's subscription callback that hands the children to a {@link DataListener}. */
public final class Api21Callbacks {
    private Api21Callbacks() {
    }

    public static Object create(DataListener listener) {
        return new Proxy<>(listener);
    }

    static class Proxy<T extends DataListener> extends MediaBrowser.SubscriptionCallback {
        public final T listener;

        Proxy(T listener) {
            this.listener = listener;
        }

        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
            listener.onDataReceived(parentId, children);
        }

        @Override
        public void onError(String parentId) {
            listener.onMessage(parentId);
        }
    }
}
