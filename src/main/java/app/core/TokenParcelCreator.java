package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link TokenParcel} in the order that its writeToParcel wrote it. */
public final class TokenParcelCreator implements Parcelable.Creator<TokenParcel> {
    @Override
    public TokenParcel createFromParcel(Parcel in) {
        AddressNormalizer key = (AddressNormalizer) in.readValue(AddressNormalizer.class.getClassLoader());
        int major = in.readInt();
        int minor = in.readInt();
        String title = in.readString();
        String subtitle = in.readString();
        String note = in.readString();
        Long timestamp = (Long) in.readSerializable();
        Measurement2 primary = in.readParcelable(Measurement2.class.getClassLoader());
        ResultRecord secondary = in.readParcelable(ResultRecord.class.getClassLoader());
        return new TokenParcel(key, major, minor, title, subtitle, note, timestamp, primary, secondary);
    }

    @Override
    public TokenParcel[] newArray(int size) {
        return new TokenParcel[size];
    }
}
