package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable holding a version, status code, sequence number and an array of `ServiceName`s.
 * `writeToParcel` writes these in an object header under field ids 1 to 4. `CREATOR` is the
 * `ResultCreator6` instance used to build it back from a parcel.
 */
public final class ParcelableResult3 extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableResult3> CREATOR = new ResultCreator6();
  
  public final int version;
  
  public final int sequence;
  
  public final int statusCode;
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // `finishObjectHeader` takes the position returned here, so the two calls must bracket every
    // field write for this object.
    int headerPosition = ParcelWriter2.beginObjectHeader(parcel);
    // Field ids 1 to 4, not write order, identify each value. A reader has to use the same ids, so
    // changing an id breaks existing parcels.
    ParcelWriter2.writeInt(parcel, 1, this.version);
    ParcelWriter2.writeInt(parcel, 2, this.statusCode);
    ParcelWriter2.writeInt(parcel, 3, this.sequence);
    ParcelWriter2.writeTypedArray(parcel, 4, this.results, flags, false);
    ParcelWriter2.finishObjectHeader(parcel, headerPosition);
  }
  
  @Deprecated
  public final ServiceName[] results;
  
  public ParcelableResult3(int version, int statusCode, int sequence, ServiceName[] results) {
    this.version = version;
    this.statusCode = statusCode;
    this.sequence = sequence;
    this.results = results;
  }
  
  /**
   * This form fixes the version at 1.
   */
  public ParcelableResult3(int statusCode, int sequence, ServiceName[] results) {
    this(1, statusCode, sequence, null);
  }
}
