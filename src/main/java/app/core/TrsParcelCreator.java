/*
 * Parcel creator that reads a ResolveResponse stored as tagged fields up to a recorded end
 * position. Each field header selects one of five values: a version code, a binder, a connection
 * result, or one of two booleans. Unknown tags are skipped, so fields missing from the parcel keep
 * the defaults set before the loop.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class TrsParcelCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    // The array is typed ResolveResponse[] even though the raw interface returns Object[].
    return new ResolveResponse[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads the object's header and returns the offset where its fields end; the loop below stops
    // there.
    int objectEnd = ParcelReader.readObjectEnd(parcel);
    int versionCode = 0;
    IBinder iBinder = null;
    ConnectionResult connectionResult = null;
    boolean isMaxResolve = false;
    boolean hasResolve12UsageRecord = false;
    while (parcel.dataPosition() < objectEnd) {
      int field = ParcelReader.readInt(parcel);
      switch (ParcelReader.getTypeTag(field)) {
        case 1:
          versionCode = ParcelReader.readIntValue(parcel, field);
          break;
        case 2:
          iBinder = ParcelReader.readBinder(parcel, field);
          break;
        case 3:
          connectionResult = ParcelReader.readParcelable(parcel, field, ConnectionResult.CREATOR);
          break;
        case 4:
          isMaxResolve = ParcelReader.readBoolean(parcel, field);
          break;
        case 5:
          hasResolve12UsageRecord = ParcelReader.readBoolean(parcel, field);
          break;
        default:
          // Unrecognised fields are skipped by their recorded length, so parcels with extra fields
          // still parse.
          ParcelReader.skipField(parcel, field);
          break;
      }
    }
    // Checks that reading stopped exactly at the object's end offset.
    ParcelReader.assertAtPosition(parcel, objectEnd);
    return new ResolveResponse(
        versionCode, iBinder, connectionResult, isMaxResolve, hasResolve12UsageRecord);
  }
}
