package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link DateField2} (its selected day, or null) from a parcel. */
public class ParcelCreator8 implements Parcelable.Creator<DateField2> {

    @Override
    public DateField2 createFromParcel(Parcel source) {
        DateField2 field = new DateField2();
        DateField2.setValueStatic(field, (Long) source.readValue(Long.class.getClassLoader()));
        return field;
    }

    @Override
    public DateField2[] newArray(int size) {
        return new DateField2[size];
    }
}
