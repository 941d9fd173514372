/*
 * Adapts ParcelCallback to a MonitoredCallback: parcels become MediaItem events, and text is
 * passed through as messages.
 */
package app.core;

import android.support.v4.media.MediaBrowserCompat;

import android.os.Parcel;

/**
 * An implementation of {@link ParcelCallback} that receives Parcels
 */

public class ParcelResultHandler implements ParcelCallback {

    public final MonitoredCallback resultCallback;

    public ParcelResultHandler(MonitoredCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onParcel(Parcel parcel) {
        // A null parcel is forwarded as a null event instead of being read.
        if (parcel == null) {
            resultCallback.onEvent(null);
        } else {
            // Reading starts at position 0 whatever the current position is, and the parcel is
            // recycled before the event, so the caller must not use it afterwards.
            parcel.setDataPosition(0);
            MediaBrowserCompat.MediaItem entry = MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            resultCallback.onEvent(entry);
        }
    }

    @Override
    public void onText(String data) {
        resultCallback.onMessage(data);
    }
}
