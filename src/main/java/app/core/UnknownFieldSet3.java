package app.core;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds raw wire tags and their values, and can write them out or compute their encoded size.
 */
public final class UnknownFieldSet3 {
  /** Creates a new, empty, mutable set. */
  public static UnknownFieldSet3 newInstance() {
    return new UnknownFieldSet3();
  }

  /** Returns the shared, immutable empty set. */
  public static UnknownFieldSet3 getEmpty() {
    return EMPTY;
  }

  public static final UnknownFieldSet3 EMPTY = new UnknownFieldSet3(0, new int[0], new Object[0], false);

  /**
   * Concatenates two sets into a new, mutable set.
   */
  public static UnknownFieldSet3 concat(UnknownFieldSet3 unknownFields1, UnknownFieldSet3 unknownFields2) {
    int count = unknownFields1.count + unknownFields2.count;
    int[] tags = Arrays.copyOf(unknownFields1.tags, count);
    System.arraycopy(unknownFields2.tags, 0, tags, unknownFields1.count, unknownFields2.count);
    Object[] values = Arrays.copyOf(unknownFields1.values, count);
    System.arraycopy(unknownFields2.values, 0, values, unknownFields1.count, unknownFields2.count);

    return new UnknownFieldSet3(count, tags, values, true /* isMutable */);
  }

  /** The number of stored entries. */
  public int count;
  public int[] tags;
  public Object[] values;
  public boolean isMutable;

  /** Cached encoded size, or -1 if not yet computed. */
  public int memoizedSize = -1;

  /** Creates an empty, mutable set with room for eight entries. */
  public UnknownFieldSet3() {
    this(0, new int[8], new Object[8], true /* isMutable */);
  }

  public UnknownFieldSet3(
      int count,
      int[] tags,
      Object[] values,
      boolean isMutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.isMutable = isMutable;
  }

  public final void makeImmutable() {
    this.isMutable = false;
  }

  /**
   * Writes every entry to {@code output} as a message set item, in the order the writer asks for.
   */
  public final void writeToDescending(FieldWriter output) throws IOException {
    if (output.fieldOrder() == FieldOrder.DESCENDING) {
      // Write fields in descending order.
      for (int i = count - 1; i >= 0; i--) {
        output.writeMessageSetItem(tags[i] >>> 3, values[i]);
      }
    } else {
      // Write fields in ascending order.
      for (int i = 0; i < count; i++) {
        output.writeMessageSetItem(tags[i] >>> 3, values[i]);
      }
    }
  }

  /**
   * Writes every entry to {@code output}, in the order the writer asks for.
   */
  public final void writeTo(FieldWriter output) throws IOException {
    if(count == 0){
      return;
    }
    if (output.fieldOrder() == FieldOrder.ASCENDING) {
      // Write fields in ascending order.
      for (int i = 0; i < count; i++) {
        writeField(tags[i], values[i], output);
      }
    } else {
      // Write fields in descending order.
      for (int i = count - 1; i >= 0; i--) {
        writeField(tags[i], values[i], output);
      }
    }
  }

  // The low three bits of a tag hold the wire type, the rest the field number.
  public static void writeField(int tag, Object value, FieldWriter output) throws IOException {
    int fieldNumber = tag >>> 3;
    switch (tag & 0x7) {
      case 0:
        output.writeUInt64(fieldNumber, (Long) value);
        return;
      case 1:
        output.writeFixed64(fieldNumber, (Long) value);
        return;
      case 2:
        output.writeBytes(fieldNumber, (ByteString2) value);
        return;
      case 3:
        if (output.fieldOrder() == FieldOrder.ASCENDING) {
          output.writeStartGroup(fieldNumber);
          ((UnknownFieldSet3) value).writeTo(output);
          output.writeEndGroup(fieldNumber);
        } else {
          output.writeEndGroup(fieldNumber);
          ((UnknownFieldSet3) value).writeTo(output);
          output.writeStartGroup(fieldNumber);
        }
        return;
      case 5:
        output.writeFixed32(fieldNumber, (Integer) value);
        return;
      default:
        throw new RuntimeException(CodecException2.failureSix());
    }
  }

  /**
   * Returns the size of the entries when written as message set items, caching the result.
   */
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      size += AbstractWriter.messageSetItemSize(fieldNumber, (ByteString2) values[i]);
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Returns the size of the entries as written by {@link #writeTo(FieldWriter)}, caching the result.
   */
  public final int computeSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      switch (tag & 0x7) {
        case 0:
          size += AbstractWriter.uInt64Size(fieldNumber, (Long) values[i]);
          break;
        case 1:
          size += AbstractWriter.fixed64Size(fieldNumber, (Long) values[i]);
          break;
        case 2:
          size += AbstractWriter.bytesSize(fieldNumber, (ByteString2) values[i]);
          break;
        case 3:
          size += (AbstractWriter.tagSize(fieldNumber) << 1) +
              ((UnknownFieldSet3) values[i]).computeSerializedSize();
          break;
        case 5:
          size += AbstractWriter.fixed32Size(fieldNumber, (Integer) values[i]);
          break;
        default:
          throw new IllegalStateException(CodecException2.failureSix());
      }
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UnknownFieldSet3)) {
      return false;
    }
    UnknownFieldSet3 other = (UnknownFieldSet3) obj;
    if (count != other.count) {
      return false;
    }

    int[] tags = this.tags;
    int[] otherTags = other.tags;
    for (int i = 0, size = count; i < size; i++) {
      if (tags[i] != otherTags[i]) {
        return false;
      }
    }

    Object[] values = this.values;
    Object[] otherValues = other.values;
    for (int i = 0, size = count; i < size; i++) {
      if (!values[i].equals(otherValues[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = 17;
    hashCode = (31 * hashCode) + count;

    int[] tags = this.tags;
    int tagsHash = 17;
    for (int i = 0, size = count; i < size; i++) {
      tagsHash = (31 * tagsHash) + tags[i];
    }
    hashCode = (31 * hashCode) + tagsHash;

    Object[] values = this.values;
    int valuesHash = 17;
    for (int i = 0, size = count; i < size; i++) {
      valuesHash = (31 * valuesHash) + values[i].hashCode();
    }
    hashCode = (31 * hashCode) + valuesHash;

    return hashCode;
  }

  /** Pretty print the contents of this set. */
  public final void printWithIndent(StringBuilder buffer, int indent) {
    for (int i = 0; i < count; i++) {
      TextFormat.printField(buffer, indent, String.valueOf(tags[i] >>> 3), values[i]);
    }
  }

  /**
   * Appends an entry to the set, growing the arrays when full.
   *
   * @throws UnsupportedOperationException if the set is immutable
   */
  public final void storeField(int tag, Object value) {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }

    if (count == tags.length) {
      int increment = count < 4 ? 8 : count >> 1;
      tags = Arrays.copyOf(tags, count + increment);
      values = Arrays.copyOf(values, count + increment);
    }

    tags[count] = tag;
    values[count] = value;
    count++;
  }
}
