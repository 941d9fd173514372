package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact that a decoded code holds, as a part of a {@link DecodedCode} in a parcel. Nothing reads its fields: its creator reads past
 * them, and it writes itself as an object without fields.
 */
public final class CodeContact extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeContact> CREATOR = new Parcelable.Creator<CodeContact>() {
        @Override
        public CodeContact createFromParcel(Parcel in) {
            int end = ParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readHeader(in));
            }
            ParcelReader.assertAtPosition(in, end);
            return new CodeContact();
        }

        @Override
        public CodeContact[] newArray(int size) {
            return new CodeContact[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter2.finishHeader(out, ParcelWriter2.beginHeader(out));
    }
}
