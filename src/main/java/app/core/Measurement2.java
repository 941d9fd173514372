/*
 * Immutable measurement record (an integer code, a weight, and start and end timestamps) that can
 * cross process boundaries as a Parcelable. Equality and hashing cover all four fields, so
 * equal-valued instances work interchangeably as map keys. toString renders the fields inside
 * braces with decoded labels between them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class Measurement2 implements Parcelable {

    public final int code;

    public final double weight;

    public final long startTime;
    public final long endTime;

    /**
     * Android finds this static CREATOR by name when unparceling, and it must read the fields back
     * in exactly the order writeToParcel writes them.
     */
    public static final Creator<Measurement2> CREATOR = new MeasurementCreator();

    public Measurement2(int code, double weight, long startTime, long endTime) {
        this.code = code;
        this.weight = weight;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Measurement2 other = (Measurement2) o;
        if (code != other.code) return false;
        // Double.compare rather than == makes NaN equal to itself and tells 0.0 from -0.0, which
        // agrees with doubleToLongBits in hashCode.
        if (Double.compare(other.weight, weight) != 0) return false;
        if (startTime != other.startTime) return false;
        return endTime == other.endTime;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = code;
        temp = Double.doubleToLongBits(weight);
        // Each 64-bit value is folded to 32 bits by XORing its high half into its low half, then
        // added to the running result multiplied by 31.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: int, double, long, long; changing it breaks reading of
        // parcels written before.
        dest.writeInt(code);
        dest.writeDouble(weight);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x548d);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixLength + codec.toValue(codePoint));
            prefixLength++;
        }
        StringBuilder result = builder.append(new String(prefixCodes, 0, prefixLength)).append(code)
            .append(TextTools.decodeWithPair("", (short) (KeyProviderB.key() ^ 0xffff97f8),
                (short) (KeyProviderB.key() ^ 0xffffaa1e)))
            .append(weight).append(StringCodec.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3943)))
            .append(startTime);
        short endKey = (short) (KeyProviderB.key() ^ 0xffff9042);
        int[] endCodes = new int["".length()];
        CodePointReader endReader = new CodePointReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int codePoint = endReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.keys;
            endCodes[endLength] = codec.fromValue(value - (table[endLength % table.length] ^ endKey + endLength));
            endLength++;
        }
        // The closing brace is appended literally after endTime.
        return result.append(new String(endCodes, 0, endLength)).append(endTime).append('}').toString();
    }
}
