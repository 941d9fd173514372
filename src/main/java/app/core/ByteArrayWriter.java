/*
 * Encodes fields in protocol buffer wire format into a fixed range of a caller-supplied byte
 * array. Each tagged write first emits a varint tag built by WireFormat.makeTag from the field
 * number and the wire type. The value follows as a varint, as little-endian fixed bytes, or as a
 * varint length prefix plus raw bytes. All writes share one cursor, position, which moves forward
 * from offset toward limit. When the array runs out, the IndexOutOfBoundsException is turned into
 * a StreamException whose message is formatted with position, limit and the requested byte count.
 * getTotalBytesWritten and spaceLeft are both derived from that cursor.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public class ByteArrayWriter extends CodedWriter {
   /**
    * Exclusive end of the writable range, equal to offset + length; spaceLeft is measured against
    * it.
    */
   public final int limit;
   public final byte[] buffer;
   public final int offset;
   /**
    * Index of the next byte to write; it starts at offset and each successful write moves it
    * forward by the bytes written.
    */
   public int position;

   /**
    * Validates the range before storing anything. OR-ing offset, length and the bytes left after
    * the range is negative if any one of them is negative. For example, a buffer of length 10 with
    * offset 4 and length 8 leaves -2, so construction throws IllegalArgumentException.
    */
   public ByteArrayWriter(byte[] buffer, int offset, int length) {
      super(null);
      // A null buffer fails here with NullPointerException, before buffer.length is read.
      Objects.requireNonNull(buffer, CryptoUtil2.decodeXorString("", (short)(SeedState.getSeed() ^ 0xffff9c35)));
      int remaining = buffer.length - (offset + length);
      if ((offset | length | remaining) < 0) {
         Object[] args = new Object[]{buffer.length, offset, length};
         short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x4ca8);
         short key2 = (short)(SecureRandomSource2.getFallbackInt() ^ 0xa3);
         // The exception text is assembled code point by code point through CharCodec, then
         // formatted with the buffer length, offset and length.
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + index) + key2);
            index++;
         }

         String message = String.format(new String(codePoints, 0, index), args);
         throw new IllegalArgumentException(message);
      } else {
         // Writing begins at offset, so spaceLeft starts equal to length and getTotalBytesWritten
         // starts at zero.
         this.buffer = buffer;
         this.offset = offset;
         this.position = offset;
         this.limit = offset + length;
      }
   }

   @Override
   public final void writeTag(int fieldNumber, int wireType) throws IOException {
      // The tag itself is an unsigned varint, so small field numbers cost a single byte.
      this.writeUInt32NoTag(WireFormat.makeTag(fieldNumber, wireType));
   }

   @Override
   public final void writeInt32(int fieldNumber, int value) throws IOException {
      // Wire type 0 is a varint; negative values take the ten-byte path in writeInt32NoTag.
      this.writeTag(fieldNumber, 0);
      this.writeInt32NoTag(value);
   }

   @Override
   public final void writeUInt32(int fieldNumber, int value) throws IOException {
      this.writeTag(fieldNumber, 0);
      this.writeUInt32NoTag(value);
   }

   @Override
   public final void writeFixed32(int fieldNumber, int value) throws IOException {
      // Wire type 5 is a four-byte little-endian value.
      this.writeTag(fieldNumber, 5);
      this.writeFixed32NoTag(value);
   }

   @Override
   public final void writeUInt64(int fieldNumber, long value) throws IOException {
      this.writeTag(fieldNumber, 0);
      this.writeUInt64NoTag(value);
   }

   @Override
   public final void writeFixed64(int fieldNumber, long value) throws IOException {
      // Wire type 1 is an eight-byte little-endian value.
      this.writeTag(fieldNumber, 1);
      this.writeFixed64NoTag(value);
   }

   @Override
   public final void writeBool(int fieldNumber, boolean value) throws IOException {
      this.writeTag(fieldNumber, 0);
      // A bool is the one-byte varint 0 or 1, written raw because it can never need a continuation
      // bit.
      this.writeRawByte((byte)(value ? 1 : 0));
   }

   @Override
   public final void writeString(int fieldNumber, String value) throws IOException {
      this.writeTag(fieldNumber, 2);
      this.writeStringNoTag(value);
   }

   @Override
   public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
      this.writeTag(fieldNumber, 2);
      this.writeBytesNoTag(value);
   }

   @Override
   public final void writeByteArray(int fieldNumber, byte[] value) throws IOException {
      // Delegates with the whole array, start 0 and value.length.
      this.writeByteArrayRange(fieldNumber, value, 0, value.length);
   }

   @Override
   public final void writeByteArrayRange(int fieldNumber, byte[] value, int start, int length) throws IOException {
      this.writeTag(fieldNumber, 2);
      this.writeByteArrayNoTag(value, start, length);
   }

   @Override
   public final void writeByteBuffer(int fieldNumber, ByteBuffer value) throws IOException {
      this.writeTag(fieldNumber, 2);
      // The prefix is the buffer's capacity, not its remaining bytes. This matches
      // writeRawByteBuffer, which also emits capacity bytes regardless of the buffer's position.
      this.writeUInt32NoTag(value.capacity());
      this.writeRawByteBuffer(value);
   }

   @Override
   public final void writeBytesNoTag(ByteString value) throws IOException {
      this.writeUInt32NoTag(value.size());
      value.writeTo(this);
   }

   @Override
   public final void writeByteArrayNoTag(byte[] value, int start, int length) throws IOException {
      this.writeUInt32NoTag(length);
      this.writeRaw(value, start, length);
   }

   @Override
   public final void writeRawByteBuffer(ByteBuffer value) throws IOException {
      // For an array-backed buffer, capacity bytes are copied straight from the backing array
      // starting at arrayOffset.
      if (value.hasArray()) {
         this.writeRaw(value.array(), value.arrayOffset(), value.capacity());
      } else {
         // The duplicate shares content but has its own position and limit, so clearing it leaves
         // the caller's buffer untouched. The Buffer cast calls the base-class clear, which avoids
         // the covariant ByteBuffer.clear added in Java 9 and keeps the bytecode usable on older
         // runtimes.
         ByteBuffer duplicate = value.duplicate();
         ((Buffer)duplicate).clear();
         this.writeRawBuffer(duplicate);
      }
   }

   @Override
   public final void writeMessage(int fieldNumber, EncodableMessage value) throws IOException {
      this.writeTag(fieldNumber, 2);
      this.writeMessageNoTag(value);
   }

   @Override
   public final void writeMessageSetExtension(int fieldNumber, EncodableMessage value) throws IOException {
      // A message-set item is a group: start tag (field 1, type 3), then the type id as field 2,
      // then the payload as field 3, then end tag (field 1, type 4). The order must stay exactly
      // this.
      this.writeTag(1, 3);
      this.writeUInt32(2, fieldNumber);
      this.writeMessage(3, value);
      this.writeTag(1, 4);
   }

   @Override
   public final void writeRawMessageSetExtension(int fieldNumber, ByteString value) throws IOException {
      this.writeTag(1, 3);
      this.writeUInt32(2, fieldNumber);
      this.writeBytes(3, value);
      this.writeTag(1, 4);
   }

   @Override
   public final void writeMessageNoTag(EncodableMessage value) throws IOException {
      // The prefix written is whatever getVersion returns; attachSink then receives this writer
      // and emits the body after that prefix.
      this.writeUInt32NoTag(value.getVersion());
      value.attachSink(this);
   }

   @Override
   public final void writeRawByte(byte value) throws IOException {
      try {
         // The index expression runs before the store fails, so on overflow position is already
         // one past the failing slot when the message is built.
         this.buffer[this.position++] = value;
      } catch (IndexOutOfBoundsException e) {
         Object[] args = new Object[]{this.position, this.limit, 1};
         String format = Utils2.decodeSum("", (short)(KeySource.key() ^ 0xffffc4c3), (short)(KeySource.key() ^ 0xffffc78f));
         throw new StreamException(String.format(format, args), e);
      }
   }

   @Override
   public final void writeInt32NoTag(int value) throws IOException {
      // A negative int is sign-extended to 64 bits, so it always takes ten varint bytes; for
      // example, -1 becomes nine 0xFF bytes followed by 0x01.
      if (value >= 0) {
         this.writeUInt32NoTag(value);
      } else {
         this.writeUInt64NoTag((long)value);
      }
   }

   @Override
   public final void writeUInt32NoTag(int value) throws IOException {
      // Direct memory writes when the widest varint still fits
      if (CodedWriter.isUnsafeSupported() && this.spaceLeft() >= 10) {
         // A 32-bit varint needs at most five bytes, so the ten-byte space check means this loop
         // cannot pass limit. The address is the array's base offset plus the cursor.
         long address = CodedWriter.arrayBaseOffset() + this.position;

         // Each pass emits the low seven bits with the 0x80 continuation bit while higher bits
         // remain. For example, 300 becomes 0xAC then 0x02. The unsigned shift lets negative
         // values end the loop as well.
         while((value & ~0x7f) != 0) {
            UnsafeAccess.putByte(this.buffer, address, (byte)(value & 0x7f | 0x80));
            this.position++;
            value >>>= 7;
            address++;
         }

         UnsafeAccess.putByte(this.buffer, address, (byte)value);
         this.position++;
      } else {
         // Without the fast path, the array's own bounds check detects overflow and the catch
         // below reports it.
         while(true) {
            try {
               if ((value & ~0x7f) == 0) {
                  this.buffer[this.position++] = (byte)value;
                  return;
               }

               this.buffer[this.position++] = (byte)(value & 0x7f | 0x80);
               value >>>= 7;
            } catch (IndexOutOfBoundsException e) {
               Object[] args = new Object[]{this.position, this.limit, 1};
               short key = (short)(KeySource.key() ^ 0xfffff085);
               int[] codePoints = new int["".length()];
               CodePointIterator iterator = new CodePointIterator("");
               int index = 0;

               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  codePoints[index] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + key + index));
                  index++;
               }

               String message = String.format(new String(codePoints, 0, index), args);
               throw new StreamException(message, e);
            }
         }
      }
   }

   @Override
   public final void writeFixed32NoTag(int value) throws IOException {
      try {
         byte[] buffer = this.buffer;
         // Lowest byte first; for example, 0x12345678 is written as 78 56 34 12.
         buffer[this.position++] = (byte)(value & 0xff);
         buffer[this.position++] = (byte)(value >> 8 & 0xff);
         buffer[this.position++] = (byte)(value >> 16 & 0xff);
         buffer[this.position++] = (byte)(value >> 24 & 0xff);
      } catch (IndexOutOfBoundsException e) {
         Object[] args = new Object[]{this.position, this.limit, 1};
         short key = (short)(MaskSource.value() ^ 0xffff83f6);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromOrdinal(key + key + key + index + codec.toOrdinal(codePoint));
            index++;
         }

         String message = String.format(new String(codePoints, 0, index), args);
         throw new StreamException(message, e);
      }
   }

   @Override
   public final void writeUInt64NoTag(long value) throws IOException {
      // Direct memory writes when the widest varint still fits
      if (CodedWriter.isUnsafeSupported() && this.spaceLeft() >= 10) {
         // A 64-bit varint needs at most ten bytes, which is exactly what the space check
         // guarantees.
         long address = CodedWriter.arrayBaseOffset() + this.position;

         while((value & ~0x7fL) != 0L) {
            UnsafeAccess.putByte(this.buffer, address, (byte)((int)value & 0x7f | 0x80));
            this.position++;
            value >>>= 7;
            address++;
         }

         UnsafeAccess.putByte(this.buffer, address, (byte)(int)value);
         this.position++;
      } else {
         while(true) {
            try {
               if ((value & ~0x7fL) == 0L) {
                  this.buffer[this.position++] = (byte)(int)value;
                  return;
               }

               this.buffer[this.position++] = (byte)((int)value & 0x7f | 0x80);
               value >>>= 7;
            } catch (IndexOutOfBoundsException e) {
               Object[] args = new Object[]{this.position, this.limit, 1};
               short key = (short)(RandomState.getSeed() ^ 0x62fd);
               short key2 = (short)(RandomState.getSeed() ^ 0x5a97);
               int[] codePoints = new int["".length()];
               CodePointIterator iterator = new CodePointIterator("");
               int index = 0;

               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  codePoints[index] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (index * key2 ^ key));
                  index++;
               }

               String message = String.format(new String(codePoints, 0, index), args);
               throw new StreamException(message, e);
            }
         }
      }
   }

   @Override
   public final void writeFixed64NoTag(long value) throws IOException {
      try {
         byte[] buffer = this.buffer;
         // Same little-endian order as writeFixed32NoTag, extended to eight bytes.
         buffer[this.position++] = (byte)((int)value & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 8) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 16) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 24) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 32) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 40) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 48) & 0xff);
         buffer[this.position++] = (byte)((int)(value >> 56) & 0xff);
      } catch (IndexOutOfBoundsException e) {
         Object[] args = new Object[]{this.position, this.limit, 1};
         short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x527b);
         short key2 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x3210);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromOrdinal(key + index + codec.toOrdinal(codePoint) - key2);
            index++;
         }

         String message = String.format(new String(codePoints, 0, index), args);
         throw new StreamException(message, e);
      }
   }

   @Override
   public final void writeRaw(byte[] value, int start, int length) throws IOException {
      try {
         // arraycopy throws IndexOutOfBoundsException if either the source or the destination
         // range is too short. The cursor moves only after the copy succeeds, so a failed copy
         // leaves position unchanged.
         System.arraycopy(value, start, this.buffer, this.position, length);
         this.position += length;
      } catch (IndexOutOfBoundsException e) {
         Object[] args = new Object[]{this.position, this.limit, length};
         short key = (short)(RandomSource.nextInt2() ^ 0x17cb);
         throw new StreamException(String.format(CryptoUtil2.decodeShiftString("", key), args), e);
      }
   }

   @Override
   public final void writeLazy(byte[] value, int start, int length) throws IOException {
      // Nothing is deferred: the bytes are copied into the array immediately.
      this.writeRaw(value, start, length);
   }

   @Override
   public final void writeRawBuffer(ByteBuffer value) throws IOException {
      // remaining is captured first, because get advances the source buffer's position.
      int remaining = value.remaining();

      try {
         value.get(this.buffer, this.position, remaining);
         this.position += remaining;
      } catch (IndexOutOfBoundsException e) {
         Object[] args = new Object[]{this.position, this.limit, remaining};
         short key = (short)(RandomSource.nextInt2() ^ 0x7230);
         throw new StreamException(String.format(Utils2.decodeOffset("", key), args), e);
      }
   }

   @Override
   public final void writeLazyBuffer(ByteBuffer value) throws IOException {
      this.writeRawBuffer(value);
   }

   @Override
   public final void writeStringNoTag(String value) throws IOException {
      // The start index is saved so a failed encode can rewind and discard partial output.
      int start = this.position;

      try {
         // Each UTF-16 char encodes to at most three UTF-8 bytes, so when both bounds need the
         // same varint size the prefix width is known in advance. For example, 40 chars gives
         // bounds 40 and 120, both one byte, so this path is taken. With 50 chars the bounds are
         // 50 and 150, one and two bytes, so the else branch runs.
         int maxLengthSize = CodedWriter.computeVarintSize(value.length() * 3);
         int minLengthSize = CodedWriter.computeVarintSize(value.length());
         if (minLengthSize == maxLengthSize) {
            // The length prefix has a known size: encode after it, then fill it in
            int dataStart = this.position = start + minLengthSize;
            // encodeToArray returns the index just past the encoded bytes.
            int end = Utf8Codec.encodeToArray(value, this.buffer, dataStart, this.spaceLeft());
            // The cursor rewinds to write the now-known byte count into the reserved prefix slot,
            // then jumps to end.
            this.position = start;
            this.writeUInt32NoTag(end - start - minLengthSize);
            this.position = end;
         } else {
            // With an unknown prefix width, the encoded length is computed in a separate pass
            // before the string is encoded.
            this.writeUInt32NoTag(Utf8Codec.encodedLength(value));
            this.position = Utf8Codec.encodeToArray(value, this.buffer, this.position, this.spaceLeft());
         }
      } catch (InvalidRangeException2 e) {
         // The cursor is reset so writeStringFallback starts from before any partial prefix or
         // data.
         this.position = start;
         this.writeStringFallback(value, e);
      } catch (IndexOutOfBoundsException e) {
         throw new StreamException(e);
      }
   }

   @Override
   public final int spaceLeft() {
      return this.limit - this.position;
   }

   @Override
   public final int getTotalBytesWritten() {
      // Counts from offset, not from index zero of the array.
      return this.position - this.offset;
   }

   @Override
   public void flush() {
   }
}
