package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link Rating2} back from the style and value that it wrote. */
public final class RatingCreator implements Parcelable.Creator<Rating2> {

    @Override
    public Rating2 createFromParcel(Parcel source) {
        return new Rating2(source.readInt(), source.readFloat());
    }

    @Override
    public Rating2[] newArray(int size) {
        return new Rating2[size];
    }
}
