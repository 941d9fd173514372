/*
 * Holds raw fields as parallel arrays of wire tags and values in insertion order, and writes,
 * prints, compares and sizes them. New sets start mutable with capacity eight. storeField appends
 * and grows the arrays, makeImmutable freezes the set, and the shared default instance is empty
 * and frozen. Writing walks the fields forwards or backwards to match the writer's field order,
 * and group values are themselves UnknownFieldSets. Both size methods keep their result in one
 * shared memo field.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty set; it is immutable, so storeField on it throws UnsupportedOperationException
     * rather than writing to its zero-length arrays.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE;
    /**
     * Number of used slots; tags and values may be longer, and every method here ignores entries
     * past count.
     */
    public int count;
    public boolean mutable;
    /**
     * -1 means no size has been computed yet; once either size method fills it, later calls to
     * either return it unchanged.
     */
    public int memoizedSize = -1;
    /**
     * tags[i] and values[i] describe one field; a tag packs the field number above three wire-type
     * bits, so tag 10 is field 1 with wire type 2.
     */
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    static {
        DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    }

    public static UnknownFieldSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    /**
     * Returns a new mutable set with first's fields followed by second's; copyOf pads first's
     * arrays to the combined length and arraycopy fills the tail, so neither input changes. Sets
     * of 2 and 3 fields give count 5, with second's fields in slots 2 to 4.
     */
    public static UnknownFieldSet concat(UnknownFieldSet first, UnknownFieldSet second) {
        int size = first.count + second.count;
        int[] mergedTags = Arrays.copyOf(first.tags, size);
        System.arraycopy(second.tags, 0, mergedTags, first.count, second.count);
        Object[] mergedValues = Arrays.copyOf(first.values, size);
        System.arraycopy(second.values, 0, mergedValues, first.count, second.count);
        return new UnknownFieldSet(size, mergedTags, mergedValues, true);
    }

    // The low three bits of a tag hold the wire type, the rest the field number.
    public static void writeField(int tag, Object value, FieldWriter writer) throws IOException {
        int fieldNumber = tag >>> 3;
        // Wire type 0 is written as int64, 1 as fixed64, 2 as bytes, 3 as a nested group and 5 as
        // fixed32; any other type, including 4, throws.
        switch (tag & 7) {
            case 0:
                writer.writeInt64(fieldNumber, (Long) value);
                break;
            case 1:
                writer.writeFixed64(fieldNumber, (Long) value);
                break;
            case 2:
                writer.writeBytes(fieldNumber, (ByteString2) value);
                break;
            case 3:
                // A group is a start tag, the nested fields and an end tag; for a writer that is
                // not ascending, the end tag goes first and the start tag last, matching the
                // reversed field loop in writeTo.
                if (writer.fieldOrder() == FieldOrder.ASCENDING) {
                    writer.writeStartGroup(fieldNumber);
                    ((UnknownFieldSet) value).writeTo(writer);
                    writer.writeEndGroup(fieldNumber);
                } else {
                    writer.writeEndGroup(fieldNumber);
                    ((UnknownFieldSet) value).writeTo(writer);
                    writer.writeStartGroup(fieldNumber);
                }
                break;
            case 5:
                writer.writeFixed32(fieldNumber, (Integer) value);
                break;
            default:
                throw new RuntimeException(CodecException2.failureSix());
        }

    }

    /**
     * Appends one field at slot count; this throws after makeImmutable and on the default
     * instance.
     */
    public final void storeField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        } else {
            if (this.count == this.tags.length) {
                // Grows by 8 while the set is small and by half otherwise: a full set of 2 grows
                // to 10, and a full set of 8 grows to 12.
                int newLength = this.count + (this.count < 4 ? 8 : this.count >> 1);
                this.tags = Arrays.copyOf(this.tags, newLength);
                this.values = Arrays.copyOf(this.values, newLength);
            }

            this.tags[this.count] = tag;
            this.values[this.count] = value;
            ++this.count;
        }
    }

    /**
     * Emits nothing for an empty set; otherwise each field goes through writeField, in insertion
     * order for ascending writers and in reverse order otherwise.
     */
    public final void writeTo(FieldWriter writer) throws IOException {
        if (this.count != 0) {
            int index;
            if (writer.fieldOrder() == FieldOrder.ASCENDING) {
                for(index = 0; index < this.count; ++index) {
                    writeField(this.tags[index], this.values[index], writer);
                }
            } else {
                for(index = this.count - 1; index >= 0; --index) {
                    writeField(this.tags[index], this.values[index], writer);
                }
            }

        }
    }

    /**
     * Writes every value as a message-set item keyed by its field number, without looking at the
     * wire type, and reverses the order for descending writers.
     */
    public final void writeFields(FieldWriter writer) throws IOException {
        int index;
        if (writer.fieldOrder() == FieldOrder.DESCENDING) {
            for(index = this.count - 1; index >= 0; --index) {
                writer.writeMessageSetItem(this.tags[index] >>> 3, this.values[index]);
            }
        } else {
            for(index = 0; index < this.count; ++index) {
                writer.writeMessageSetItem(this.tags[index] >>> 3, this.values[index]);
            }
        }

    }

    /**
     * Sets are equal when their counts match and their tags and values agree slot by slot, so the
     * same fields stored in a different order compare unequal; capacity and mutability are
     * ignored.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof UnknownFieldSet) {
            UnknownFieldSet that = (UnknownFieldSet) other;
            if (this.count != that.count) {
                return false;
            } else {
                int[] ownTags = this.tags;
                int[] otherTags = that.tags;

                boolean tagsEqual = true;
                for(int index = 0; index < this.count; ++index) {
                    if (ownTags[index] != otherTags[index]) {
                        tagsEqual = false;
                        break;
                    }
                }

                if (!tagsEqual) {
                    return false;
                } else {
                    Object[] ownValues = this.values;
                    Object[] otherValues = that.values;

                    for(int index = 0; index < this.count; ++index) {
                        if (!ownValues[index].equals(otherValues[index])) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Mixes the count, tags and values that equals checks, so equal sets hash alike; an empty set
     * gives (527*31 + 17)*31 + 17 = 506991.
     */
    public final int hashCode() {
        int hash = (this.count + 527) * 31;
        int[] ownTags = this.tags;
        int tagsHash = 17;

        int index;
        for(index = 0; index < this.count; ++index) {
            tagsHash = tagsHash * 31 + ownTags[index];
        }

        hash = (hash + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valuesHash = 17;

        for(index = 0; index < this.count; ++index) {
            valuesHash = valuesHash * 31 + ownValues[index].hashCode();
        }

        return hash + valuesHash;
    }

    /**
     * One-way within this class: nothing here sets mutable back to true, so every later storeField
     * throws.
     */
    public final void makeImmutable() {
        this.mutable = false;
    }

    /**
     * Prints each field under its field number as text and leaves the formatting of values to
     * TextFormat.
     */
    public final void printTo(StringBuilder builder, int indent) {
        for(int index = 0; index < this.count; ++index) {
            TextFormat.printField(builder, indent, String.valueOf(this.tags[index] >>> 3), this.values[index]);
        }

    }

    /**
     * Sizes the set as message-set items, casting each value to ByteString2; the total goes into
     * memoizedSize, which computeSerializedSize also reads, so whichever method runs first decides
     * what both return.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int total = 0;

            for(int index = 0; index < this.count; ++index) {
                total += AbstractWriter.computeMessageSetItemSize(this.tags[index] >>> 3, (ByteString2) this.values[index]);
            }

            this.memoizedSize = total;
            return total;
        }
    }

    /**
     * Sums each field's encoded size by wire type, recursing into nested groups, and caches the
     * total in memoizedSize.
     */
    public final int computeSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int total = 0;

            for (int index = 0; index < this.count; ++index) {
                int tag = this.tags[index];
                int fieldNumber = tag >>> 3;
                switch (tag & 7) {
                    case 0:
                        size = AbstractWriter.computeUInt64Size(fieldNumber, (Long) this.values[index]);
                        break;
                    case 1:
                        size = AbstractWriter.computeFixed64Size(fieldNumber, (Long) this.values[index]);
                        break;
                    case 2:
                        size = AbstractWriter.computeBytesSize(fieldNumber, (ByteString2) this.values[index]);
                        break;
                    case 3:
                        // A group costs its tag twice, once for the start marker and once for the
                        // end marker, plus the nested set's own size.
                        size = (AbstractWriter.computeTagSize(fieldNumber) << 1) + ((UnknownFieldSet) this.values[index]).computeSerializedSize();
                        break;
                    case 5:
                        size = AbstractWriter.computeFixed32Size(fieldNumber, (Integer) this.values[index]);
                        break;
                    default:
                        // Wire types without a case, such as 4, cannot be sized and stop the
                        // computation with IllegalStateException.
                        throw new IllegalStateException(CodecException2.failureSix());
                }

                total += size;
            }

            this.memoizedSize = total;
            return total;
        }
    }
}
