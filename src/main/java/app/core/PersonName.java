package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A person's name in parts, as a contact card gives it: the name of {@link ParcelableResult}. */
public final class PersonName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();

    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle,
            String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.formattedName, false);
        ParcelWriter2.writeString(parcel, 3, this.pronunciation, false);
        ParcelWriter2.writeString(parcel, 4, this.prefix, false);
        ParcelWriter2.writeString(parcel, 5, this.first, false);
        ParcelWriter2.writeString(parcel, 6, this.middle, false);
        ParcelWriter2.writeString(parcel, 7, this.last, false);
        ParcelWriter2.writeString(parcel, 8, this.suffix, false);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
