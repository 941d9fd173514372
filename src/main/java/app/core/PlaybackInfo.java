/*
 * Carries five playback values across a Parcel. fromSource copies them from a holder's state,
 * writeToParcel writes them as numbered fields inside an object header, and CREATOR is the
 * Parcelable entry point for rebuilding instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of an index, a total, flags, a timestamp and a repeat mode.
 */
public final class PlaybackInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PlaybackInfo> CREATOR = new PlaybackInfoCreator();

    public int index;

    public int total;

    public int flags;

    public long timestamp;

    public int repeatMode;

    public PlaybackInfo() {
    }

    public PlaybackInfo(
            int index,
            int total,
            int flags,
            long timestamp,
            int repeatMode) {
        this.index = index;
        this.total = total;
        this.flags = flags;
        this.timestamp = timestamp;
        this.repeatMode = repeatMode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader, so every field write has to
        // sit between these two calls.
        int start = ParcelWriter2.beginObjectHeader(parcel);
        // Ids 2 to 6 label the fields, and changing an id or its type breaks readers that expect
        // this layout.
        ParcelWriter2.writeInt(parcel, 2, this.index);
        ParcelWriter2.writeInt(parcel, 3, this.total);
        ParcelWriter2.writeInt(parcel, 4, this.flags);
        ParcelWriter2.writeLong(parcel, 5, this.timestamp);
        ParcelWriter2.writeInt(parcel, 6, this.repeatMode);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }

    /**
     * Creates a PlaybackInfo from the values of the given holder.
     */
    public static PlaybackInfo fromSource(FrameHolder holder) {
        PlaybackInfo playbackInfo = new PlaybackInfo();
        // Each value comes from its own getState() call on the holder.
        playbackInfo.index = holder.getState().getIndex();
        playbackInfo.total = holder.getState().getTotal();
        playbackInfo.repeatMode = holder.getState().getRepeatMode();
        playbackInfo.flags = holder.getState().getFlags();
        playbackInfo.timestamp = holder.getState().getTimestamp();
        return playbackInfo;
    }
}
