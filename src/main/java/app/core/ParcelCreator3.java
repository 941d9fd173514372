/*
 * Rebuilds a ParcelableEvent from tagged fields that run up to a recorded end position. Tags 1 to
 * 4 fill four ints, tag 5 fills a long, other tags are skipped, and absent fields stay zero.
 * assertAtPosition confirms that reading stopped exactly at end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator3 implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new ParcelableEvent[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectEnd(parcel);
    int first = 0;
    long longValue = 0L;
    int second = 0;
    int third = 0;
    int fourth = 0;

    // A repeated tag overwrites the earlier value, so the last occurrence wins.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readInt(parcel);
      switch (ParcelReader.getTypeTag(header)) {
      case 1:
        first = ParcelReader.readIntValue(parcel, header);
        break;
      case 2:
        second = ParcelReader.readIntValue(parcel, header);
        break;
      case 3:
        third = ParcelReader.readIntValue(parcel, header);
        break;
      case 4:
        fourth = ParcelReader.readIntValue(parcel, header);
        break;
      case 5:
        longValue = ParcelReader.readLong(parcel, header);
        break;
      default:
        ParcelReader.skipField(parcel, header);
      }
    }

    ParcelReader.assertAtPosition(parcel, end);
    return new ParcelableEvent(first, second, third, fourth, longValue);
  }

  public ParcelCreator3() {
  }
}
