package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a client's connection reports on the calls it makes: the settings it was given, whether
 * calls and their timing are reported, which method keys may be reported, and how many calls at most.
 */
public final class ParcelableState2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableState2> CREATOR = new DataParcelCreator();

    public final ConfigParcelable config;
    public final boolean callsReported;
    public final boolean timingReported;
    public final int[] methodKeys;
    public final int maxCalls;

    public ParcelableState2(ConfigParcelable config, boolean callsReported, boolean timingReported, int[] methodKeys, int maxCalls) {
        this.config = config;
        this.callsReported = callsReported;
        this.timingReported = timingReported;
        this.methodKeys = methodKeys;
        this.maxCalls = maxCalls;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeParcelable(parcel, 1, this.config, flags, false);
        ParcelWriter2.writeBoolean(parcel, 2, this.callsReported);
        ParcelWriter2.writeBoolean(parcel, 3, this.timingReported);
        ParcelWriter2.writeIntArray(parcel, 4, this.methodKeys, false);
        ParcelWriter2.writeInt(parcel, 5, this.maxCalls);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
