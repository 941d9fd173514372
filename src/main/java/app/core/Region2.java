package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.UUID;

/**
 * A region of beacons: an identifier, and the proximity UUID, major and minor numbers that a
 * beacon must match (null matches any value).
 */
public class Region2 implements Parcelable {

    public static final Parcelable.Creator<Region2> CREATOR = new RegionParcelCreator();

    public final String identifier;
    public final UUID proximityUUID;
    public final Integer major;
    public final Integer minor;

    public Region2(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    public Region2(Parcel parcel, Object unused) {
        this.identifier = parcel.readString();
        this.proximityUUID = (UUID) parcel.readValue(UUID.class.getClassLoader());
        this.major = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.minor = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public String getIdentifier() {
        return identifier;
    }

    public UUID getProximityUuid() {
        return proximityUUID;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Region2 other = (Region2) o;
        return Objects.equals(identifier, other.identifier) && Objects.equals(proximityUUID, other.proximityUUID)
                && Objects.equals(major, other.major) && Objects.equals(minor, other.minor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, proximityUUID, major, minor);
    }

    @Override
    public String toString() {
        return new ToStringHelper(this).addField("identifier", identifier).addField("proximityUUID", proximityUUID)
                .addField("major", major).addField("minor", minor).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(identifier);
        parcel.writeValue(proximityUUID);
        parcel.writeValue(major);
        parcel.writeValue(minor);
    }
}
