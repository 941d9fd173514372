/*
 * Holds an int and a label. writeToParcel stores them as fields 1 and 2 inside a header, and
 * toString joins value, a decoded separator and label. The hash uses only value, which stays
 * consistent with equals because equal objects share the same value.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Parcelable pair of an integer value and a string label;
 * two instances are equal when both value and label match.
 */
public class TaggedValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TaggedValue> CREATOR = new TaggedValueCreator();

    public final int value;
    public final String label;

    public TaggedValue(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int hashCode() {
        // Objects with the same value but different labels share a hash and are told apart only by
        // equals.
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaggedValue)) {
            return false;
        }
        TaggedValue other = (TaggedValue) obj;
        return other.value == this.value && ObjectHashHelper.equal(other.label, this.label);
    }

    @Override
    public String toString() {
        int value = this.value;
        String label = this.label;
        // The capacity is the label length plus 12, enough for any int in decimal and the
        // separator; a null label counts as "null", four characters.
        StringBuilder builder = new StringBuilder(String.valueOf(label).length() + 12).append(value);
        short key = (short) (SaltSource.value() ^ 0xffffa84d);
        short offset = (short) (SaltSource.value() ^ 0xffffcbd0);
        int[] codes = new int["\"".length()];
        CodePointReader reader = new CodePointReader("\"");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            // Each index is raised by the key, the offset and the position.
            codes[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint) + offset);
            count++;
        }
        return builder.append(new String(codes, 0, count)).append(label).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token from beginHeader must go back to finishHeader after all fields are written, so
        // that the header can record where they end.
        int token = ParcelWriter2.beginHeader(dest);
        ParcelWriter2.writeInt(dest, 1, this.value);
        ParcelWriter2.writeString(dest, 2, this.label, false);
        ParcelWriter2.finishHeader(dest, token);
    }
}
