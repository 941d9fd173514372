/*
 * Protobuf-style message with five repeated fields, numbered 1 to 5: two string arrays, an int
 * array and two long arrays, plus extensions kept by ExtendableMessage2. writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same null strings, so the
 * computed size matches what is written. clone, copy and cloneExtensions all lead to deepCopy,
 * which duplicates each non-empty array. equals and hashCode compare array contents and treat null
 * and empty extensions alike.
 */
package app.core;

import java.io.IOException;

public final class RepeatedFieldsMessage extends ExtendableMessage2 implements Cloneable {
    public String[] firstStrings;
    public String[] secondStrings;
    public int[] ints;
    public long[] firstLongs;
    public long[] secondLongs;

    /**
     * Every field starts as a shared empty array rather than null, so writeTo and the size code
     * see length 0 and skip it.
     */
    public RepeatedFieldsMessage() {
        String[] strArr = EmptyArrays.STRINGS;
        this.firstStrings = strArr;
        this.secondStrings = strArr;
        this.ints = EmptyArrays.INTS;
        long[] jArr = EmptyArrays.LONGS;
        this.firstLongs = jArr;
        this.secondLongs = jArr;
        this.extensions = null;
        this.cachedSize = -1;
    }

    /**
     * Only non-empty arrays are cloned; null or empty ones keep the reference from the shallow
     * clone, since they hold no elements that could change. Cloning a String array is enough
     * because String is immutable.
     */
    private final RepeatedFieldsMessage deepCopy() {
        try {
            // The explicit super call reaches the parent's cloneExtensions, not this class's
            // override, which would otherwise call clone and recurse back into deepCopy without
            // end.
            RepeatedFieldsMessage repeatedFieldsMessage = (RepeatedFieldsMessage) super.cloneExtensions();
            String[] strArr = this.firstStrings;
            if (strArr != null && strArr.length > 0) {
                repeatedFieldsMessage.firstStrings = (String[]) strArr.clone();
            }
            String[] strArr2 = this.secondStrings;
            if (strArr2 != null && strArr2.length > 0) {
                repeatedFieldsMessage.secondStrings = (String[]) strArr2.clone();
            }
            int[] iArr = this.ints;
            if (iArr != null && iArr.length > 0) {
                repeatedFieldsMessage.ints = (int[]) iArr.clone();
            }
            long[] jArr = this.firstLongs;
            if (jArr != null && jArr.length > 0) {
                repeatedFieldsMessage.firstLongs = (long[]) jArr.clone();
            }
            long[] jArr2 = this.secondLongs;
            if (jArr2 != null && jArr2.length > 0) {
                repeatedFieldsMessage.secondLongs = (long[]) jArr2.clone();
            }
            return repeatedFieldsMessage;
        } catch (CloneNotSupportedException e) {
            // The checked exception is turned into an AssertionError, so deepCopy's callers never
            // handle CloneNotSupportedException.
            throw new AssertionError(e);
        }
    }

    /**
     * Fields go out in number order, each element written as its own tagged value; the superclass
     * writes the extensions last.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        String[] strArr = this.firstStrings;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            while (true) {
                String[] strArr2 = this.firstStrings;
                if (i >= strArr2.length) {
                    break;
                }
                String str = strArr2[i];
                // Null string entries are skipped, and computeSerializedSize skips them too, so
                // both counts stay in step.
                if (str != null) {
                    output.writeString(1, str);
                }
                i++;
            }
        }
        String[] strArr3 = this.secondStrings;
        if (strArr3 != null && strArr3.length > 0) {
            int i2 = 0;
            while (true) {
                String[] strArr4 = this.secondStrings;
                if (i2 >= strArr4.length) {
                    break;
                }
                String str2 = strArr4[i2];
                if (str2 != null) {
                    output.writeString(2, str2);
                }
                i2++;
            }
        }
        int[] iArr = this.ints;
        if (iArr != null && iArr.length > 0) {
            int i3 = 0;
            while (true) {
                int[] iArr2 = this.ints;
                if (i3 >= iArr2.length) {
                    break;
                }
                output.writeInt32(3, iArr2[i3]);
                i3++;
            }
        }
        long[] jArr = this.firstLongs;
        if (jArr != null && jArr.length > 0) {
            int i4 = 0;
            while (true) {
                long[] jArr2 = this.firstLongs;
                if (i4 >= jArr2.length) {
                    break;
                }
                output.writeInt64(4, jArr2[i4]);
                i4++;
            }
        }
        long[] jArr3 = this.secondLongs;
        if (jArr3 != null && jArr3.length > 0) {
            int i5 = 0;
            while (true) {
                long[] jArr4 = this.secondLongs;
                if (i5 >= jArr4.length) {
                    break;
                }
                output.writeInt64(5, jArr4[i5]);
                i5++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * Returns the same deep copy that clone makes, typed as ProtoMessage3.
     */
    @Override
    public final ProtoMessage3 copy() throws CloneNotSupportedException {
        return (RepeatedFieldsMessage) clone();
    }

    /**
     * Array fields are compared by content through ProtoUtil. Extensions match when both sides are
     * null or empty, so a null map on one side and an empty one on the other still count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RepeatedFieldsMessage)) {
            return false;
        }
        RepeatedFieldsMessage repeatedFieldsMessage = (RepeatedFieldsMessage) obj;
        if (!ProtoUtil.equalObjectArrays(this.firstStrings, repeatedFieldsMessage.firstStrings) || !ProtoUtil.equalObjectArrays(this.secondStrings, repeatedFieldsMessage.secondStrings) || !ProtoUtil.equalInts(this.ints, repeatedFieldsMessage.ints) || !ProtoUtil.equalLongs(this.firstLongs, repeatedFieldsMessage.firstLongs) || !ProtoUtil.equalLongs(this.secondLongs, repeatedFieldsMessage.secondLongs)) {
            return false;
        }
        if (this.extensions != null && !this.extensions.isEmpty()) {
            return this.extensions.equals(repeatedFieldsMessage.extensions);
        }
        return repeatedFieldsMessage.extensions == null || repeatedFieldsMessage.extensions.isEmpty();
    }

    /**
     * Folds the class name hash and each field's content hash together with multiplier 31; null or
     * empty extensions add 0, in line with equals.
     */
    @Override
    public final int hashCode() {
        int hashCode = getClass().getName().hashCode() + 527;
        int hashObjects = ProtoUtil.hashObjects(this.firstStrings) + (hashCode * 31);
        int hashObjects2 = ProtoUtil.hashObjects(this.secondStrings) + (hashObjects * 31);
        int hashInts = ProtoUtil.hashInts(this.ints) + (hashObjects2 * 31);
        int hashLongs = ProtoUtil.hashLongs(this.firstLongs) + (hashInts * 31);
        int hashLongs2 = ProtoUtil.hashLongs(this.secondLongs) + (hashLongs * 31);
        return hashLongs2 * 31 + ((this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode());
    }

    /**
     * Starts from the superclass size and adds, for each non-empty field, the payload bytes plus
     * one tag byte per written element. For example, firstStrings {"ab", null} adds
     * computeStringSizeNoTag("ab") + 1. Field numbers 1 to 5 keep every tag within one byte.
     */
    @Override
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        String[] strArr = this.firstStrings;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < this.firstStrings.length; i3++) {
                String str = this.firstStrings[i3];
                if (str != null) {
                    i2++;
                    i += CodedOutput.computeStringSizeNoTag(str);
                }
            }
            computeSerializedSize = computeSerializedSize + i + (i2 * 1);
        }
        String[] strArr2 = this.secondStrings;
        if (strArr2 != null && strArr2.length > 0) {
            int i4 = 0;
            int i5 = 0;
            int i6 = 0;
            while (true) {
                String[] strArr3 = this.secondStrings;
                if (i5 >= strArr3.length) {
                    break;
                }
                String str2 = strArr3[i5];
                if (str2 != null) {
                    i6++;
                    i4 += CodedOutput.computeStringSizeNoTag(str2);
                }
                i5++;
            }
            computeSerializedSize = computeSerializedSize + i4 + (i6 * 1);
        }
        int[] iArr = this.ints;
        if (iArr != null && iArr.length > 0) {
            int i7 = 0;
            for (int i8 = 0; i8 < this.ints.length; i8++) {
                i7 += CodedOutput.computeInt32SizeNoTag(this.ints[i8]);
            }
            // Int and long arrays cannot hold null and every element is written, so the tag count
            // is simply the array length.
            computeSerializedSize = computeSerializedSize + i7 + (this.ints.length * 1);
        }
        long[] jArr = this.firstLongs;
        if (jArr != null && jArr.length > 0) {
            int i9 = 0;
            for (int i10 = 0; i10 < this.firstLongs.length; i10++) {
                i9 += CodedOutput.computeInt64SizeNoTag(this.firstLongs[i10]);
            }
            computeSerializedSize = computeSerializedSize + i9 + (this.firstLongs.length * 1);
        }
        long[] jArr2 = this.secondLongs;
        // When the last field is empty, the running total is already complete.
        if (jArr2 == null || jArr2.length <= 0) {
            return computeSerializedSize;
        }
        int i11 = 0;
        for (int i12 = 0; i12 < this.secondLongs.length; i12++) {
            i11 += CodedOutput.computeInt64SizeNoTag(this.secondLongs[i12]);
        }
        return computeSerializedSize + i11 + (this.secondLongs.length * 1);
    }

    /**
     * Overrides the parent hook so it returns a full deep copy through clone.
     */
    @Override
    public final ExtendableMessage2 cloneExtensions() throws CloneNotSupportedException {
        return (RepeatedFieldsMessage) clone();
    }
}
