/*
 * A Parcelable key made of a beacon type, a BinaryId payload and an AddressNormalizer extra. The
 * constructor passes each of the three to Checks.checkNotNull, each with its own message built
 * code point by code point through CharCodec. equals and hashCode read only the payload, so keys
 * that differ only in type or extra count as equal. writeToParcel stores the type ordinal and then
 * the two parcelables, and reading them back is left to ItemCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableKey implements Parcelable {

    /**
     * ItemCreator has to read the int ordinal, the payload and the extra in the order
     * writeToParcel writes them.
     */
    public static final Creator<ParcelableKey> CREATOR = new ItemCreator();
    public final BeaconType type;
    public final BinaryId payload;
    public final AddressNormalizer extra;
    /** The identifier that keys, and orders, the request: the payload. */
    public final BinaryId target;

    public ParcelableKey(BeaconType type, BinaryId payload, AddressNormalizer extra) {
        // Each message here is built the same way: every code point is shifted by a key and by its
        // position before checkNotNull receives the result.
        short typeKey = (short) (ShiftSource.getValue() ^ 0xffffbf96);
        short typeOffset = (short) (ShiftSource.getValue() ^ 0xfffffa31);
        int[] typeCodes = new int["".length()];
        CodePointIterator typeIterator = new CodePointIterator("");
        int typeIndex = 0;
        while (typeIterator.hasNext()) {
            int codePoint = typeIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeCodes[typeIndex] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeIndex) + typeOffset);
            typeIndex++;
        }
        // The checks run in the order type, payload, extra, and each runs before any field is
        // assigned.
        Checks.checkNotNull(type, new String(typeCodes, 0, typeIndex));
        short payloadKey = (short) (OffsetSource.getValue() ^ 0x40f3);
        short payloadOffset = (short) (OffsetSource.getValue() ^ 0x3aa);
        int[] payloadCodes = new int["".length()];
        CodePointIterator payloadIterator = new CodePointIterator("");
        int payloadIndex = 0;
        while (payloadIterator.hasNext()) {
            int codePoint = payloadIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            payloadCodes[payloadIndex] = codec.fromValue(payloadKey + payloadIndex + codec.toValue(codePoint) + payloadOffset);
            payloadIndex++;
        }
        Checks.checkNotNull(payload, new String(payloadCodes, 0, payloadIndex));
        short extraKey = (short) (SeedSource.getValue() ^ 0xffffef84);
        int[] extraCodes = new int["".length()];
        CodePointIterator extraIterator = new CodePointIterator("");
        int extraIndex = 0;
        while (extraIterator.hasNext()) {
            int codePoint = extraIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // This message also mixes in a KeyTable entry, chosen by position modulo the table
            // length, so the index wraps around the table.
            extraCodes[extraIndex] = codec.fromValue((table[extraIndex % table.length] ^ extraKey + extraKey + extraIndex) + value);
            extraIndex++;
        }
        Checks.checkNotNull(extra, new String(extraCodes, 0, extraIndex));
        this.type = type;
        this.payload = payload;
        // target holds the same reference as payload, so both fields name one object.
        this.target = payload;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParcelableKey that = (ParcelableKey) o;

        // This stays consistent with hashCode, which also reads only payload.
        return payload != null ? payload.equals(that.payload) : that.payload == null;
    }

    @Override
    public int hashCode() {
        // This uses the same field as equals, so equal keys share a hash.
        return payload != null ? payload.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type travels as its ordinal, so reordering the BeaconType constants changes how
        // stored parcels read back.
        dest.writeInt(type.ordinal());
        dest.writeParcelable(payload, flags);
        dest.writeParcelable(extra, flags);
    }

    @Override
    public String toString() {
        // The string is built from a prefix, the type, a separator, the payload, a third fixed
        // piece, the extra and a closing brace. Each fixed piece is produced at call time.
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (MaskSource.getValue() ^ 0xffffc715);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixIndex = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixCodes[prefixIndex] = codec.fromValue(prefixKey + prefixIndex + codec.toValue(codePoint));
            prefixIndex++;
        }
        StringBuilder withType = builder.append(new String(prefixCodes, 0, prefixIndex)).append(type);
        short separatorKey = (short) (BiasSource.getValue() ^ 0x21e8);
        int[] separatorCodes = new int["".length()];
        CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorIndex = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // separatorKey enters three times, so each shift is three times the key plus the
            // position.
            separatorCodes[separatorIndex] = codec.fromValue(separatorKey + separatorKey + separatorKey + separatorIndex + codec.toValue(codePoint));
            separatorIndex++;
        }
        return withType.append(new String(separatorCodes, 0, separatorIndex)).append(payload)
                .append(TextCipher.decode("", (short) (ShiftSource.getValue() ^ 0xffff96d1), (short) (ShiftSource.getValue() ^ 0xffffe77f)))
                .append(extra).append('}').toString();
    }
}
