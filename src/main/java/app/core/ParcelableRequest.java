/*
 * Carries a ParcelableKey plus three boxed numbers across an Android Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them: key, flags,
 * priority, timestamp. Equality and hashing use only the key.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new ParcelableRequestCreator();
    public final ParcelableKey request;
    public final Integer flags;
    public final Integer priority;
    public final Long timestamp;

    /**
     * Only the key is null-checked. The arguments fill timestamp, flags and priority in that
     * order, and writeToParcel unboxes all three, so each must be non-null by the time the object
     * is parcelled.
     */
    public ParcelableRequest(ParcelableKey putRequest, Long updateTimeMillis, Integer limitRequestsPerAlarm, Integer defaultTimeToLive) {
        Preconditions6.checkNotNull(putRequest);
        this.request = putRequest;
        this.timestamp = updateTimeMillis;
        this.flags = limitRequestsPerAlarm;
        this.priority = defaultTimeToLive;
    }

    public ParcelableRequest(Parcel in) {
        // The key's class loader lets the Parcel recreate the nested Parcelable.
        this.request = in.readParcelable(ParcelableKey.class.getClassLoader());
        this.flags = in.readInt();
        this.priority = in.readInt();
        this.timestamp = in.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        ParcelableRequest that = (ParcelableRequest) other;
        // Two requests with equal keys are equal even if their flags, priority or timestamp
        // differ.
        return this.request == null ? that.request == null : this.request.equals(that.request);
    }

    @Override
    public int hashCode() {
        // Hashes only the key, which keeps hashCode consistent with equals.
        int result = this.request != null ? this.request.hashCode() : 0;
        return result;
    }

    @Override
    public int describeContents() {
        // Zero because no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags2) {
        dest.writeParcelable(this.request, flags2);
        dest.writeInt(this.flags);
        dest.writeInt(this.priority);
        dest.writeLong(this.timestamp);
    }
}
