package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A driver licence that a decoded code holds, as a part of a {@link DecodedCode} in a parcel. Nothing reads its fields: its creator reads past
 * them, and it writes itself as an object without fields.
 */
public final class CodeDriverLicense extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeDriverLicense> CREATOR = new Parcelable.Creator<CodeDriverLicense>() {
        @Override
        public CodeDriverLicense createFromParcel(Parcel in) {
            int end = ParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readHeader(in));
            }
            ParcelReader.assertAtPosition(in, end);
            return new CodeDriverLicense();
        }

        @Override
        public CodeDriverLicense[] newArray(int size) {
            return new CodeDriverLicense[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter2.finishHeader(out, ParcelWriter2.beginHeader(out));
    }
}
