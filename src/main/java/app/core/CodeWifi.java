package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of a Wi-Fi network that a decoded code holds, as a part of a {@link DecodedCode} in a parcel. Nothing reads its fields: its creator reads past
 * them, and it writes itself as an object without fields.
 */
public final class CodeWifi extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeWifi> CREATOR = new Parcelable.Creator<CodeWifi>() {
        @Override
        public CodeWifi createFromParcel(Parcel in) {
            int end = ParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readHeader(in));
            }
            ParcelReader.assertAtPosition(in, end);
            return new CodeWifi();
        }

        @Override
        public CodeWifi[] newArray(int size) {
            return new CodeWifi[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter2.finishHeader(out, ParcelWriter2.beginHeader(out));
    }
}
