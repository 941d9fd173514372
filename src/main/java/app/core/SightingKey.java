/*
 * Immutable parcelable value holding an enabled flag, a start time and an end time. equals and
 * hashCode both use all three fields, and toString assembles decoded labels around the field
 * values. writeToParcel stores the fields under numbered ids, and CREATOR, a SightingKeyCreator,
 * is the Parcelable factory used to rebuild instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SightingKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SightingKey> CREATOR = new SightingKeyCreator();
    public final boolean enabled;
    public final long startTime;
    public final long endTime;

    public SightingKey(boolean enabled, long startTime, long endTime) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SightingKey)) {
            return false;
        }
        SightingKey sightingKey = (SightingKey) obj;
        // Two keys are equal only when the flag and both times match exactly. hashCode hashes the
        // same three fields, so equal objects always produce equal hashes.
        return this.enabled == sightingKey.enabled && this.startTime == sightingKey.startTime && this.endTime == sightingKey.endTime;
    }

    @Override
    public final int hashCode() {
        return ObjectHashHelper.hash(this.enabled, this.startTime, this.endTime);
    }

    @Override
    public final String toString() {
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 11407);
        short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 25645);
        // Decode the obfuscated prefix text
        int[] prefixCodes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNextCodePoint()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            prefixCodes[i] = forCodePoint.fromCode(forCodePoint.codeOf(nextCodePoint) - (i * seedInt2 ^ seedInt));
            i++;
        }
        // The text is built as a decoded prefix, enabled, a decoded separator, startTime, another
        // separator, endTime, and then a decoded suffix. Each piece is decoded with its own key
        // source on every call.
        StringBuilder builder = new StringBuilder(new String(prefixCodes, 0, i)).append(this.enabled)
                .append(CipherReflectionUtil.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 20574))).append(this.startTime)
                .append(ReflectionUtil.decryptString("",
                (short) (KeyProviderB.getKey() ^ 0xffffe3f4), (short) (KeyProviderB.getKey() ^ 0xffffc286))).append(this.endTime);
        short seed = (short) (SeedState.getSeed() ^ 0xfffff7ee);
        // Decode the obfuscated suffix text
        int[] suffixCodes = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNextCodePoint()) {
            int nextCodePoint2 = codePointIterator2.nextCodePoint();
            CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
            suffixCodes[i2] = forCodePoint2.fromCode(forCodePoint2.codeOf(nextCodePoint2) - (seed + i2));
            i2++;
        }
        return builder.append(new String(suffixCodes, 0, i2)).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginHeader is passed to endHeader, so all field writes belong
        // between those two calls.
        int beginHeader = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeBoolean(parcel, 1, this.enabled);
        // Field id 2 holds endTime and id 3 holds startTime, the opposite of the constructor's
        // parameter order. A reader must map fields by id, not by position.
        ParcelWriter2.writeLong(parcel, 2, this.endTime);
        ParcelWriter2.writeLong(parcel, 3, this.startTime);
        ParcelWriter2.endHeader(parcel, beginHeader);
    }
}
