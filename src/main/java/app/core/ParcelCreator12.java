package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates a {@link ParcelableStringBundle} from a {@link Parcel}.
 */
public final class ParcelCreator12 implements Parcelable.Creator<ParcelableStringBundle> {

  /**
   * Creates one instance of {@link ParcelableStringBundle} from {@link Parcel}.
   */

  public ParcelableStringBundle createFromParcel(Parcel parcel) {

    // End position of this object's data in the parcel.
    int containerSize = ParcelReader.readObjectEnd(parcel);
    int dataPosition;

    // Variables to hold the deserialized values.
    String memberOfInterest = null, latentStructureAtom = null, b4tag = null, key8 = null,
        utc = null, tlsProtocol = null, actor = null, partitionId = null,
        caseListByCaseId = null, rViewId = null, stateChangeAtom = null,
        qOutPos = null, qInPos = null, cursorSnPos = null;

    // Reads fields until the end of the object's data, switching on each field's id.
    while (parcel.dataPosition() < containerSize) {

      // Reads the header of the next field.
      dataPosition = ParcelReader.readInt(parcel);

      switch (ParcelReader.getTypeTag(dataPosition)) {

        case 2:
          memberOfInterest = ParcelReader.readString(parcel, dataPosition);
          break;

        case 3:
          latentStructureAtom = ParcelReader.readString(parcel, dataPosition);
          break;

        case 4:
          b4tag = ParcelReader.readString(parcel, dataPosition);
          break;

        case 5:
          key8= ParcelReader.readString(parcel, dataPosition);
          break;

        case 6:
          utc = ParcelReader.readString(parcel, dataPosition);
          break;

        case 7:
          tlsProtocol = ParcelReader.readString(parcel, dataPosition);
          break;

        case 8:
          actor = ParcelReader.readString(parcel, dataPosition);
          break;

        case 9:
          partitionId = ParcelReader.readString(parcel, dataPosition);
          break;

        case 10:
          caseListByCaseId = ParcelReader.readString(parcel, dataPosition);
          break;

        case 11:
          rViewId = ParcelReader.readString(parcel, dataPosition);
          break;

        case 12:
           stateChangeAtom = ParcelReader.readString(parcel, dataPosition);
           break;

        case 13:
           qOutPos = ParcelReader.readString(parcel, dataPosition);
           break;

        case 14:
           qInPos = ParcelReader.readString(parcel, dataPosition);
           break;

        case 15:
          cursorSnPos = ParcelReader.readString(parcel, dataPosition);
          break;

        default:
          // Skips fields that are not known.
          ParcelReader.skipField(parcel, dataPosition);
          break;
      }
    }

    // Checks that the whole object was read.
    ParcelReader.assertAtPosition(parcel, containerSize);

    // Returns an instance built from the values read above.
    return new ParcelableStringBundle(memberOfInterest, latentStructureAtom, b4tag, key8, utc,
        tlsProtocol, actor, partitionId, caseListByCaseId, rViewId, stateChangeAtom,
                                                     qOutPos, qInPos, cursorSnPos);
  }

  /**
   * Creates an array of {@link ParcelableStringBundle} (parcel array) of a given size.
   */
  public ParcelableStringBundle[] newArray(int size) {
    // Returns a new parcel array of given size.
    return new ParcelableStringBundle[size];
  }
}
