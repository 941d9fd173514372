/*
 * Holds an immutable set of bounds, angle, weight, scale, offsets, and point and region arrays,
 * and writes them into a Parcel as numbered fields inside a header that ParcelWriter2 begins and
 * finishes. The arrays are kept by reference and not copied, so a caller that mutates them changes
 * what is written later.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableSettings extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();
    public final int version;
    public final int flags;
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;
    public final float angle;
    public final float ratio;
    public final float weight;
    public final ResultState[] points;
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final ContourData[] regions;
    public final float radius;

    public ParcelableSettings(int version, int flags, float minX, float minY, float maxX, float maxY, float angle,
                              float weight, ResultState[] points, float scale, float offsetX, float offsetY) {
        // The short form sets ratio to 0.0f, regions to an empty array and radius to -1.0f.
        this(version, flags, minX, minY, maxX, maxY, angle, weight, 0.0f, points, scale, offsetX, offsetY, new ContourData[0], -1.0f);
    }

    public ParcelableSettings(int version, int flags, float minX, float minY, float maxX, float maxY, float angle,
                              float weight, float ratio, ResultState[] points, float scale, float offsetX, float offsetY, ContourData[] regions, float radius) {
        this.version = version;
        this.flags = flags;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.angle = angle;
        this.weight = weight;
        this.ratio = ratio;
        this.points = points;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.regions = regions;
        this.radius = radius;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // headerStart marks where the header began, and finishHeader needs it back to close the
        // block, so every field must be written between these two calls.
        int headerStart = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeInt(parcel, 2, this.flags);
        ParcelWriter2.writeFloat(parcel, 3, this.minX);
        ParcelWriter2.writeFloat(parcel, 4, this.minY);
        ParcelWriter2.writeFloat(parcel, 5, this.maxX);
        ParcelWriter2.writeFloat(parcel, 6, this.maxY);
        ParcelWriter2.writeFloat(parcel, 7, this.angle);
        ParcelWriter2.writeFloat(parcel, 8, this.weight);
        ParcelWriter2.writeTypedArray(parcel, 9, this.points, flags, false);
        ParcelWriter2.writeFloat(parcel, 10, this.scale);
        ParcelWriter2.writeFloat(parcel, 11, this.offsetX);
        ParcelWriter2.writeFloat(parcel, 12, this.offsetY);
        ParcelWriter2.writeTypedArray(parcel, 13, this.regions, flags, false);
        // Ids do not follow declaration order: ratio is declared after angle yet takes id 14, so
        // any reader must match fields by id.
        ParcelWriter2.writeFloat(parcel, 14, this.ratio);
        ParcelWriter2.writeFloat(parcel, 15, this.radius);
        ParcelWriter2.finishHeader(parcel, headerStart);
    }
}
