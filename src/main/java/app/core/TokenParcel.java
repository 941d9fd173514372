/*
 * Immutable value holding a required key with optional texts and records, written to a Parcel in a
 * fixed field order. Equality covers only key, title, subtitle, note and secondary.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenParcel implements Parcelable {
    public final AddressNormalizer key;
    public final int major, minor;
    public final String title, note;
    public final Measurement2 primary;
    public final ResultRecord secondary;
    public final String subtitle;
    public final Long timestamp;

    public TokenParcel(AddressNormalizer key, int major, int minor, String title, String subtitle, String note, Long timestamp, Measurement2 primary, ResultRecord secondary) {
        // A null key fails here, so equals and hashCode can call key methods without a null check.
        this.key = Preconditions6.checkNotNull(key, StringDecoder.decode("", (short) (MaskSource.current() ^ 0xffffba62), (short) (MaskSource.current() ^ 0xffff851e)));
        this.major = major;
        this.minor = minor;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.timestamp = timestamp;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * True only when both texts are set.
     */
    public boolean hasTitleAndSubtitle() {
        return title != null && subtitle != null;
    }

    public boolean hasNote() {
        return note != null;
    }

    public boolean hasSecondary() {
        return secondary != null;
    }

    /**
     * major, minor, timestamp and primary are ignored, so tokens that differ only there are equal.
     * hashCode uses the same subset to stay consistent.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TokenParcel that = (TokenParcel) o;

        if (!key.equals(that.key)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (secondary != null ? !secondary.equals(that.secondary) : that.secondary != null)
            return false;
        return note != null ? note.equals(that.note) : that.note == null;
    }

    public int hashCode() {
        int result = key.hashCode();
        // Folds with multiplier 31. A null field adds 0, which matches equals treating two nulls
        // as equal.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (secondary != null ? secondary.hashCode() : 0);

        return result;
    }

    public int describeContents() {
        // 0 means none of the flattened contents are file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // This field order is the wire format. Reading must follow it exactly: key, major, minor,
        // title, subtitle, note, timestamp, primary, secondary.
        parcel.writeValue(key);
        parcel.writeInt(major);
        parcel.writeInt(minor);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(note);
        // Written as Serializable because the Long may be null, which writeInt cannot carry.
        parcel.writeSerializable(timestamp);
        parcel.writeParcelable(primary, i);
        parcel.writeParcelable(secondary, i);
    }

    public static final Creator<TokenParcel> CREATOR = new TokenParcelCreator();
}
