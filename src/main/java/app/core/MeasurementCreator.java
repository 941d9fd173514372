package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link Measurement2} in the order that its writeToParcel wrote it. */
public final class MeasurementCreator implements Parcelable.Creator<Measurement2> {
    @Override
    public Measurement2 createFromParcel(Parcel in) {
        int code = in.readInt();
        double weight = in.readDouble();
        long startTime = in.readLong();
        long endTime = in.readLong();
        return new Measurement2(code, weight, startTime, endTime);
    }

    @Override
    public Measurement2[] newArray(int size) {
        return new Measurement2[size];
    }
}
