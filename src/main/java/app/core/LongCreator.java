package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a TimeMark2 from the single long read from the parcel, passing
 * null as the second constructor argument.
 */
public class LongCreator implements Parcelable.Creator<TimeMark2> {
        @Override
        public TimeMark2 createFromParcel(Parcel p) {
            return new TimeMark2(p.readLong(), null);
        }

        @Override
        public TimeMark2[] newArray(int size) {
            return new TimeMark2[size];
        }
    }
