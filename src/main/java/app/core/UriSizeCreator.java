/*
 * Rebuilds a UriSize from a parcel written as a run of tagged fields. It reads the object's end
 * position, then reads one field header after another and dispatches on its tag until that
 * position is reached. Tags 1, 3 and 4 are ints and tag 2 is a Uri; unknown tags are skipped.
 * Fields that are absent keep 0 or null.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class UriSizeCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int bytesRead = ParcelReader.readObjectEnd(parcel);
    int cameraScaleFactor = 0;
    Uri cameraImageUri = null;
    int screenScaleFactor = 0;
    int screenCompressionQuality = 0;

    // Stops at the end position from readObjectEnd; assertAtPosition then checks that reading
    // landed exactly on it.
    while (parcel.dataPosition() < bytesRead) {
      int annotation = ParcelReader.readInt(parcel);
      switch (ParcelReader.getTypeTag(annotation)) {
        case 1:
          cameraScaleFactor = ParcelReader.readIntValue(parcel, annotation);
          break;
        case 2:
          cameraImageUri =
              ParcelReader.readParcelable(parcel, annotation, Uri.CREATOR);
          break;
        case 3:
          screenCompressionQuality = ParcelReader.readIntValue(parcel, annotation);
          break;
        case 4:
          screenScaleFactor = ParcelReader.readIntValue(parcel, annotation);
          break;
        default:
          ParcelReader.skipField(parcel, annotation);
      }
    }
    ParcelReader.assertAtPosition(parcel, bytesRead);
    // The arguments follow tag order 1, 2, 3, 4, so the tag 3 value goes third and the tag 4 value
    // last.
    return new UriSize(cameraScaleFactor,
                                   cameraImageUri,
                                   screenCompressionQuality,
                                   screenScaleFactor);
  }

  @Override
  public final Object[] newArray(int size) {
    return new UriSize[size];
  }
}
