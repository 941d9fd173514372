package app.core;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One contour of a detected face as it comes over the binder: its points and its kind.
 */
public final class ContourData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContourData> CREATOR = new PointsCreator();

    public final PointF[] points;
    public final int type;

    public ContourData(PointF[] points, int type) {
        this.points = points;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeTypedArray(parcel, 2, this.points, flags, false);
        ParcelWriter2.writeInt(parcel, 3, this.type);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
