package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** One attachment of a {@link ResultRecord}: its namespaced type and its data. */
public class Attachment implements Parcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in.readString(), in.readString());
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public final String type;
    public final String data;

    public Attachment(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(data);
    }
}
