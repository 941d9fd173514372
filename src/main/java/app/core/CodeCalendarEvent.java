package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A calendar event that a decoded code holds, as a part of a {@link DecodedCode} in a parcel. Nothing reads its fields: its creator reads past
 * them, and it writes itself as an object without fields.
 */
public final class CodeCalendarEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeCalendarEvent> CREATOR = new Parcelable.Creator<CodeCalendarEvent>() {
        @Override
        public CodeCalendarEvent createFromParcel(Parcel in) {
            int end = ParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readHeader(in));
            }
            ParcelReader.assertAtPosition(in, end);
            return new CodeCalendarEvent();
        }

        @Override
        public CodeCalendarEvent[] newArray(int size) {
            return new CodeCalendarEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter2.finishHeader(out, ParcelWriter2.beginHeader(out));
    }
}
