package app.core;

import android.media.browse.MediaBrowser;
import android.os.Parcel;

/**
 * The platform media browser's item callback (API 23): hands the loaded item, written into a parcel, or the id
 * of the item that could not be loaded, to a {@link ParcelCallback}.
 */
public class ItemCallbackAdapter<T extends ParcelCallback> extends MediaBrowser.ItemCallback {
    public final T callback;

    public ItemCallbackAdapter(T callback) {
        this.callback = callback;
    }

    @Override
    public void onItemLoaded(MediaBrowser.MediaItem item) {
        if (item == null) {
            callback.onParcel(null);
        } else {
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            callback.onParcel(parcel);
        }
    }

    @Override
    public void onError(String itemId) {
        callback.onText(itemId);
    }
}
