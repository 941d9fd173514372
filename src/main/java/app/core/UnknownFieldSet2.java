/*
 * Keeps fields a parser did not recognise, as parallel arrays of tags and values, so they can be
 * written back out. mergeFieldFrom reads one value per wire type from a CodedInput and recurses
 * into a nested set for groups. storeField appends entries and grows the arrays as needed. writeTo
 * and getSerializedSize walk the entries in insertion order, and the computed size is cached in
 * memoizedSize. Any mutation requires isMutable to be true; DEFAULT_INSTANCE is built immutable.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {
  /**
   * Initial capacity, and also the growth step while fewer than four entries are held.
   */
  public static final int DEFAULT_CAPACITY = 8;
  /**
   * Shared empty instance with zero-length arrays, created immutable.
   */
  public static final UnknownFieldSet2 DEFAULT_INSTANCE =
      new UnknownFieldSet2(0, new int[0], new Object[0], false);

  /**
   * Concatenates first's entries and then second's into new arrays sized to the combined count,
   * leaving both inputs unmodified. Example: counts 2 and 3 give a mutable set of 5, with second's
   * entries at indices 2 to 4.
   */
  public static UnknownFieldSet2 mutableCopyOf(UnknownFieldSet2 first, UnknownFieldSet2 second) {
    int count = first.count + second.count;
    int[] tags = Arrays.copyOf(first.tags, count);
    System.arraycopy(second.tags, 0, tags, first.count, second.count);

    Object[] values = Arrays.copyOf(first.values, count);
    System.arraycopy(second.values, 0, values, first.count, second.count);
    return new UnknownFieldSet2(count, tags, values, true /* isMutable */);
  }

  public static UnknownFieldSet2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static UnknownFieldSet2 newInstance() {
    return new UnknownFieldSet2();
  }

  /**
   * Number of live entries; tags[i] and values[i] for i below count form one field.
   */
  public int count;
  public int[] tags;
  /**
   * writeTo casts each value by its wire type: long for varint and fixed64, int for fixed32,
   * ByteString for length-delimited and UnknownFieldSet2 for groups. Stored objects must match
   * their tags or a ClassCastException follows.
   */
  public Object[] values;
  public boolean isMutable;

  public UnknownFieldSet2(int count, int[] tags, Object[] values, boolean isMutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.isMutable = isMutable;
  }

  public UnknownFieldSet2() {
    this(0, new int[DEFAULT_CAPACITY], new Object[DEFAULT_CAPACITY], true /* isMutable */);
  }

  /**
   * Only clears the flag; the arrays are kept, and later checkMutable calls throw.
   */
  public void makeImmutable() {
    isMutable = false;
  }

  public void checkMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }

  public void writeTo(CodedWriter writer) throws IOException {
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      int fieldNumber = WireFormat.getTagFieldNumber(tag);
      // The wire type in the low part of the tag picks the encoding, and the field number is
      // written with it. An unknown type throws.
      switch (WireFormat.getWireType(tag)) {
        case 0: // varint
          writer.writeUInt64(fieldNumber, (long) values[i]);
          break;
        case 5: // fixed32
          writer.writeFixed32(fieldNumber, (int) values[i]);
          break;
        case 1: // fixed64
          writer.writeFixed64(fieldNumber, (long) values[i]);
          break;
        case 2: // length-delimited
          writer.writeBytes(fieldNumber, (ByteString) values[i]);
          break;
        case 3: // start group
          // A group is emitted as a start tag (type 3), then its nested fields, then an end tag
          // (type 4) with the same field number.
          writer.writeTag(fieldNumber, 3);
          ((UnknownFieldSet2) values[i]).writeTo(writer);
          writer.writeTag(fieldNumber, 4);
          break;
        default:
          throw ServiceException.createServerError();
      }
    }
  }

  /**
   * -1 means not yet computed; an empty set caches 0.
   */
  public int memoizedSize = -1;

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];

      int fieldNumber = WireFormat.getTagFieldNumber(tag);
      switch (WireFormat.getWireType(tag)) {
        case 0: // varint
          size += CodedWriter.computeUInt64Size(fieldNumber, (long) values[i]);
          break;
        case 5: // fixed32
          size += CodedWriter.computeFixed32Size(fieldNumber, (int) values[i]);
          break;
        case 1: // fixed64
          size += CodedWriter.computeFixed64Size(fieldNumber, (long) values[i]);
          break;
        case 2: // length-delimited
          size += CodedWriter.computeBytesSize(fieldNumber, (ByteString) values[i]);
          break;
        case 3: // start group
          // The tag size is counted twice, once each for the start and end markers, plus the
          // nested set's own size.
          size += CodedWriter.computeTagSize(fieldNumber) * 2
              + ((UnknownFieldSet2) values[i]).getSerializedSize();
          break;
        default:
          throw new IllegalStateException(ServiceException.createServerError());
      }
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof UnknownFieldSet2)) {
      return false;
    }
    UnknownFieldSet2 another = (UnknownFieldSet2) o;
    return count == another.count
        && Arrays.equals(tags, another.tags)
        && Arrays.deepEquals(values, another.values);
  }

  @Override
  public int hashCode() {
    int hash = 17;
    hash = 31 * hash + count;
    hash = 31 * hash + Arrays.hashCode(tags);
    hash = 31 * hash + Arrays.deepHashCode(values);
    return hash;
  }

  public final void printWithIndent(StringBuilder buffer, int indent) {
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      int fieldNumber = WireFormat.getTagFieldNumber(tag);
      // Prints the field number as the name, followed by the stored value, one entry at a time in
      // stored order.
      TextFormat.printField(buffer, indent, String.valueOf(fieldNumber), values[i]);
    }
  }

  private void storeField(int tag, Object value) {
    ensureCapacity();
    tags[count] = tag;
    values[count] = value;
    ++count;
  }

  private void ensureCapacity() {
    if (count == tags.length) {
      // Example: a full set of 2 grows to 10, since fewer than four entries means a step of 8. A
      // full set of 8 grows by 8>>1 = 4 to 12.
      int increment = count < 4 ? DEFAULT_CAPACITY : count >> 1;
      int capacity = count + increment;
      tags = Arrays.copyOf(tags, capacity);
      values = Arrays.copyOf(values, capacity);
    }
  }

  /**
   * Returns true after storing a field. Returns false on an end-group tag, so mergeFrom stops at
   * the enclosing group's end. Throws if the set is immutable or the wire type is unknown.
   */
  public boolean mergeFieldFrom(int tag, CodedInput input) throws IOException {
    checkMutable();
    int fieldNumber = WireFormat.getTagFieldNumber(tag);
    switch (WireFormat.getWireType(tag)) {
      case 0: // varint
        storeField(tag, input.readUInt64());
        return true;
      case 5: // fixed32
        storeField(tag, input.readFixed32());
        return true;
      case 1: // fixed64
        storeField(tag, input.readFixed64());
        return true;
      case 2: // length-delimited
        storeField(tag, input.readBytes());
        return true;
      case 3: // start group
        // The group's fields are parsed into a fresh nested set that reads until its end-group
        // tag. That set is then stored as a single value.
        UnknownFieldSet2 subFieldSet = new UnknownFieldSet2();
        subFieldSet.mergeFrom(input);
        // checkLastTagWas makes sure that the subFieldSet we parsed from stream correctly stops at
        // END_GROUP.
        input.checkLastTagWas(
            WireFormat.makeTag(fieldNumber, 4));
        storeField(tag, subFieldSet);
        return true;
      case 4: // end group
        return false;
      default:
        throw ServiceException.createServerError();
    }
  }

  public UnknownFieldSet2 mergeVarintField(int fieldNumber, int value) {
    checkMutable();
    // Field number 0 is rejected with an exception whose message is built by the code-point loop.
    // Other numbers are stored as a varint field; the int is widened to long, so negatives are
    // sign-extended.
    if (fieldNumber == 0) {
      short mask = (short) (MaskState.getSeed() ^ 0x1d50);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextCodePoint();
        CharMap map = CharMap.of(codePoint);
        codePoints[length] = map.encode(mask + mask + length + map.decode(codePoint));
        length++;
      }
      String message = new String(codePoints, 0, length);
      throw new IllegalArgumentException(message);
    }
    storeField(WireFormat.makeTag(fieldNumber, 0), (long) value);
    return this;
  }

  public UnknownFieldSet2 mergeLengthDelimitedField(int fieldNumber, ByteString value) {
    checkMutable();
    // Field number 0 is rejected with an exception whose message is built by the code-point loop.
    // Other numbers are stored with wire type 2 and the ByteString as the value.
    if (fieldNumber == 0) {
      short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6d29);
      short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5c62);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextCodePoint();
        CharMap map = CharMap.of(codePoint);
        codePoints[length] = map.encode((length * step ^ mask) + map.decode(codePoint));
        length++;
      }
      String message = new String(codePoints, 0, length);
      throw new IllegalArgumentException(message);
    }
    storeField(WireFormat.makeTag(fieldNumber, 2), value);
    return this;
  }

  private UnknownFieldSet2 mergeFrom(CodedInput input) throws IOException {
    for (; ; ) {
      int tag = input.readTag();
      // Tag 0 marks the end of input, and false from mergeFieldFrom marks an end-group tag; either
      // one ends the loop.
      if (tag == 0 || !mergeFieldFrom(tag, input)) {
        break;
      }
    }
    return this;
  }
}
