package app.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link MediaItemDescription} back from a parcel: from API 21 on the parcel holds the platform media
 * description, before it the description's own fields.
 */
public final class MediaItemDescriptionCreator implements Parcelable.Creator<MediaItemDescription> {

    @Override
    public MediaItemDescription createFromParcel(Parcel source) {
        if (Build.VERSION.SDK_INT < 21) {
            return new MediaItemDescription(source);
        }
        return MediaItemDescription.fromFrameworkObject(MediaDescriptionHelper.createFromParcel(source));
    }

    @Override
    public MediaItemDescription[] newArray(int size) {
        return new MediaItemDescription[size];
    }
}
