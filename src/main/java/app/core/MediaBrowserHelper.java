/*
 * Bridges untyped objects to MediaBrowser: wrapCallback adapts a ParcelCallback, and getItem casts
 * its arguments, throwing ClassCastException on wrong types, then requests the item, whose result
 * arrives through the callback.
 */
package app.core;

import android.media.browse.MediaBrowser;

public class MediaBrowserHelper {

    public static Object wrapCallback(ParcelCallback callback) {
        return new ItemCallbackAdapter<>(callback);
    }

    public static void getItem(Object mediaBrowserObj, String mediaId, Object itemCallbackObj) {
        MediaBrowser mediaBrowser = (MediaBrowser) mediaBrowserObj;
        MediaBrowser.ItemCallback itemCallback = (MediaBrowser.ItemCallback) itemCallbackObj;
        mediaBrowser.getItem(mediaId, itemCallback);
    }
}
