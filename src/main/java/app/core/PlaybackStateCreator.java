package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link PlaybackState2} back from a parcel. */
public final class PlaybackStateCreator implements Parcelable.Creator<PlaybackState2> {

    @Override
    public PlaybackState2 createFromParcel(Parcel source) {
        return new PlaybackState2(source);
    }

    @Override
    public PlaybackState2[] newArray(int size) {
        return new PlaybackState2[size];
    }
}
