/*
 * Parcelable, non-empty service name with a version number; equality, hashing and string form come
 * from the name alone.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceName extends AbstractSafeParcelable implements ParcelableValue {
    public static final Parcelable.Creator<ServiceName> CREATOR = new IntStringParcelCreator();
    public final int version;
    public final String name;

    public ServiceName(int i, String str) {
        // The loop builds the message that checkNotEmptyWithMessage uses when str fails its check;
        // construction then stops before any field is set.
        short seed = (short) (SeedState.getSeed() ^ 0xffffd1c0);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec of = CharCodec.of(next);
            iArr[i2] = of.encode((of.offset(next) + seed) + i2);
            i2++;
        }
        Preconditions3.checkNotEmptyWithMessage(str, new String(iArr, 0, i2));
        this.version = i;
        this.name = str;
    }

    public ServiceName(String str) {
        // Defaults the version to 1.
        this(1, str);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only name is compared, so ServiceName(1, "a") equals ServiceName(2, "a"); hashCode also
        // uses the name alone, which keeps equals and hashCode consistent.
        return this == obj ? true : !(obj instanceof ServiceName) ? false : this.name.equals(((ServiceName) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        // Field 1 holds the version and field 2 the name; IntStringParcelCreator is the Creator
        // that builds a ServiceName from such a parcel.
        ParcelWriter2.writeString(parcel, 2, getName(), false);
        ParcelWriter2.finishHeader(parcel, beginHeader);
    }
}
