/*
 * Validates and encodes UTF-8, reading and writing single bytes through Memory at long offsets.
 * partialValidate walks a byte range, skipping ASCII runs. It returns 0 for complete valid input,
 * -1 for malformed input, or a nonzero state for an unfinished trailing sequence, built by
 * incompleteTailCheck through the Utf8 helpers. encodeDirect writes into a ByteBuffer at memory
 * addresses and then moves its position; encodeToArray writes into a byte array and returns the
 * index after the last byte. Both encoders follow the same steps: a bounds precheck, an ASCII fast
 * path, then a general loop emitting one to four bytes per char or surrogate pair.
 */
package app;

import app.core.CharCodec;
import app.core.CodePointIterator;
import app.core.IndexRangeException;
import app.core.Memory;
import app.core.RandomState;
import app.core.SeedState;
import app.core.Utf8;
import app.core.Utf8Coder3;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DirectUtf8Coder extends Utf8Coder3 {
   @Override
   public final int partialValidate(int state, byte[] bytes, int index, int limit) {
      // OR-ing the three values sets the sign bit if any of them is negative, so one test rejects
      // a negative index, a negative limit, or a limit past the array end.
      if ((index | limit | bytes.length - limit) < 0) {
         // The exception message is formatted with the array length, index and limit as its
         // arguments.
         Object[] args = new Object[]{bytes.length, index, limit};
         short seed = (short)(SeedState.getSeed() ^ 0xffffb6e7);
         int[] decoded = new int["".length()];
         int count = 0;
         CodePointIterator iterator = new CodePointIterator("");

         while(iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[count] = codec.decodeChar(seed + seed + count + codec.encodedValue(codePoint));
            count++;
         }

         String message = String.format(new String(decoded, 0, count), args);
         throw new ArrayIndexOutOfBoundsException(message);
      } else {
         long offset = (long)index;
         int total = (int)((long)limit - offset);
         int asciiCount;
         // only worth scanning for a leading ASCII run on longer inputs
         if (total >= 16) {
            asciiCount = 0;
            long scan = offset;

            // Counts bytes until the first one with the high bit set (negative as a signed byte);
            // the count test comes first, so the scan never reads at or past limit.
            while(true) {
               if (asciiCount >= total) {
                  asciiCount = total;
                  break;
               }

               long next = scan + 1L;
               if (Memory.getByte(bytes, scan) < 0) {
                  break;
               }

               ++asciiCount;
               scan = next;
            }
         } else {
            asciiCount = 0;
         }

         // left counts the bytes still to check, and position is where checking resumes, just
         // after the ASCII prefix.
         int left = total - asciiCount;
         long position = offset + (long)asciiCount;

         while(true) {
            byte lead = 0;
            // Skips further ASCII bytes. On a non-ASCII lead, position moves past it but left
            // still includes it, so rest below is the number of bytes after the lead.
            while(left > 0) {
               long next = position + 1L;
               lead = Memory.getByte(bytes, position);
               if (lead < 0) {
                  position = next;
                  break;
               }

               --left;
               position = next;
            }

            // Running out of bytes with nothing pending means the whole range was valid and
            // complete.
            if (left == 0) {
               return 0;
            }

            int rest = left - 1;
            // Signed values below -32 are 0x80 to 0xDF, so this branch takes two-byte leads and
            // also stray continuation bytes, which the lead >= -62 test below sends to -1.
            if (lead < -32) {
               // two-byte sequence
               if (rest == 0) {
                  // The lead is the final byte, so the lead value itself is returned as the state
                  // of the unfinished sequence.
                  return lead;
               }

               left = rest - 1;
               // -62 is 0xC2; leads 0xC0 and 0xC1 could only encode overlong ASCII and fall
               // through to -1. A continuation byte is any value <= -65, that is 0x80 to 0xBF.
               if (lead >= -62) {
                  long next = position + 1L;
                  if (Memory.getByte(bytes, position) <= -65) {
                     position = next;
                     continue;
                  }
               }

               return -1;
            }

            if (lead < -16) {
               // three-byte sequence
               if (rest < 2) {
                  // Fewer than two bytes follow the three-byte lead, so the result is a partial
                  // state rather than -1.
                  return incompleteTailCheck(bytes, lead, position, rest);
               }

               left = rest - 2;
               long next = position + 1L;
               byte second = Memory.getByte(bytes, position);
               // Beyond requiring a continuation byte, lead 0xE0 (-32) needs a second byte of at
               // least 0xA0 (-96), which rules out overlong forms. Lead 0xED (-19) needs one below
               // 0xA0, so the surrogate range U+D800 to U+DFFF is rejected.
               if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                  // position skips both continuation bytes; the third byte is read at next before
                  // the loop resumes.
                  position = next + 1L;
                  if (Memory.getByte(bytes, next) <= -65) {
                     continue;
                  }
               }

               return -1;
            }

            // four-byte sequence
            if (rest < 3) {
               return incompleteTailCheck(bytes, lead, position, rest);
            }

            // Leads from -16 (0xF0) upward arrive here, including 0xF5 to 0xFF, which the shift
            // test below rejects.
            left = rest - 3;
            long next = position + 1L;
            int second = Memory.getByte(bytes, position);
            if (second > -65) {
               return -1;
            }

            // Adding 112 (0x70) maps continuation bytes -128..-65 onto -16..47, so that together
            // with lead << 28 the top two bits are zero only for allowed pairs. Example: lead 0xF0
            // shifts to 0; second byte 0x90 gives 0 (kept), but 0x8F gives -1, which rejects an
            // overlong form. Lead 0xF4 shifts to 0x40000000; with 0x8F the sum is 0x3FFFFFFF
            // (kept), while 0x90 gives 0x40000000, rejecting values above U+10FFFF.
            second += 112;
            if ((lead << 28) + second >> 30 != 0) {
               return -1;
            }

            long third = next + 1L;
            if (Memory.getByte(bytes, next) > -65) {
               return -1;
            }

            // A valid fourth byte lets the loop go on; an invalid one breaks out to the -1 return
            // below.
            position = third + 1L;
            if (Memory.getByte(bytes, third) > -65) {
               break;
            }
         }

         return -1;
      }
   }

   @Override
   public final void encodeDirect(CharSequence sequence, ByteBuffer buffer) {
      // Positions are memory addresses, formed as address plus the buffer's position and limit; at
      // the end, subtracting address converts back to a buffer index.
      long address = Memory.addressOf(buffer);
      long position = (long)buffer.position() + address;
      long limit = (long)buffer.limit() + address;
      int length = sequence.length();
      long charCount = (long)length;
      long available = limit - position;
      short seed = (short)(KeySource.getSeed() ^ 0xffffd359);
      int[] tailChars = new int["".length()];
      int tailCount = 0;
      CodePointIterator tailIterator = new CodePointIterator("");

      while(tailIterator.hasNext()) {
         int codePoint = tailIterator.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         int value = codec.encodedValue(codePoint);
         short[] table = ShiftTable.VALUES;
         tailChars[tailCount] = codec.decodeChar(value - (table[tailCount % table.length] ^ seed + tailCount));
         tailCount++;
      }

      String messageTail = new String(tailChars, 0, tailCount);
      short firstKey = (short)(KeyProviderI.nextKey() ^ 0xffffe2b2);
      short secondKey = (short)(KeyProviderI.nextKey() ^ 0xffffae97);
      int[] headChars = new int["".length()];
      int headCount = 0;
      CodePointIterator headIterator = new CodePointIterator("");

      while(headIterator.hasNext()) {
         int codePoint = headIterator.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         headChars[headCount] = codec.decodeChar(codec.encodedValue(codePoint) - (firstKey + headCount) + secondKey);
         headCount++;
      }

      String messageHead = new String(headChars, 0, headCount);
      // Every char needs at least one byte, so more chars than free bytes can never fit. This
      // check fails early, and it lets the ASCII fast path write without per-byte bounds checks.
      if (charCount > available) {
         char last = sequence.charAt(length - 1);
         int bufferLimit = buffer.limit();
         // The message carries the sequence's last char and the buffer limit.
         String message = new StringBuilder(37).append(messageHead).append(last).append(messageTail).append(bufferLimit).toString();
         throw new ArrayIndexOutOfBoundsException(message);
      } else {
         int index = 0;

         // fast path for leading ASCII characters
         while(index < length) {
            char c = sequence.charAt(index);
            if (c >= '\u0080') {
               break;
            }

            Memory.putByte(position, (byte)c);
            ++index;
            position += 1L;
         }

         int end;
         if (index == length) {
            end = (int)(position - address);
         } else {
            int current;
            // current marks the last char consumed, so the step current + 1 also skips the low
            // surrogate after a pair.
            for(; index < length; index = current + 1) {
               char c = sequence.charAt(index);
               // After the first non-ASCII char every write checks the room left against limit,
               // because multi-byte chars can use more space than the early check guaranteed.
               if (c < '\u0080' && position < limit) {
                  Memory.putByte(position, (byte)c);
                  current = index;
                  position += 1L;
               } else {
                  if (c < '\u0800' && position <= limit - 2L) {
                     long second = position + 1L;
                     // Two-byte form: the byte cast keeps only the low 8 bits, so 0x3c0
                     // contributes just 0xC0. Example: 'é' U+00E9 gives 3 | 0x3c0 = 0x3C3, stored
                     // as 0xC3, then 0x29 | 0x80 = 0xA9.
                     Memory.putByte(position, (byte)(c >>> 6 | 0x3c0));
                     position = second + 1L;
                     Memory.putByte(second, (byte)(c & 0x3f | 0x80));
                  } else {
                     // Surrogates, and any char once fewer than three bytes remain, land here. A
                     // valid pair is written as four bytes, while a lone surrogate or a full
                     // buffer ends in an exception.
                     if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                        if (position <= limit - 4L) {
                           current = index + 1;
                           if (current != length) {
                              char low = sequence.charAt(current);
                              // Example: the pair for U+1F600 is written as 0xF0, 0x9F, 0x98,
                              // 0x80, taken from bits 18 and up, 12 to 17, 6 to 11 and 0 to 5.
                              if (Character.isSurrogatePair(c, low)) {
                                 int codePoint = Character.toCodePoint(c, low);
                                 long second = position + 1L;
                                 Memory.putByte(position, (byte)(codePoint >>> 18 | 0xf0));
                                 long third = second + 1L;
                                 Memory.putByte(second, (byte)(codePoint >>> 12 & 0x3f | 0x80));
                                 long fourth = third + 1L;
                                 Memory.putByte(third, (byte)(codePoint >>> 6 & 0x3f | 0x80));
                                 position = fourth + 1L;
                                 Memory.putByte(fourth, (byte)(codePoint & 0x3f | 0x80));
                                 continue;
                              }

                              index = current;
                           }

                           // A surrogate that does not form a pair with the next char throws
                           // IndexRangeException along with the sequence length.
                           throw new IndexRangeException(index - 1, length);
                        }

                        // With fewer than four bytes left, an unpaired surrogate is still reported
                        // as IndexRangeException ahead of the out-of-space error.
                        if ('\ud800' <= c && c <= '\udfff') {
                           int lowIndex = index + 1;
                           if (lowIndex == length || !Character.isSurrogatePair(c, sequence.charAt(lowIndex))) {
                              throw new IndexRangeException(index, length);
                           }
                        }

                        // Out of space: the message carries the failing char and the current write
                        // address.
                        String message = new StringBuilder(46).append(messageHead).append(c).append(messageTail).append(position).toString();
                        throw new ArrayIndexOutOfBoundsException(message);
                     }

                     long second = position + 1L;
                     // Three-byte form for the remaining chars below U+10000; 0x1e0 becomes 0xE0
                     // after the byte cast. Example: '€' U+20AC becomes 0xE2, 0x82, 0xAC.
                     Memory.putByte(position, (byte)(c >>> 12 | 0x1e0));
                     long third = second + 1L;
                     Memory.putByte(second, (byte)(c >>> 6 & 0x3f | 0x80));
                     position = third + 1L;
                     Memory.putByte(third, (byte)(c & 0x3f | 0x80));
                  }

                  current = index;
               }
            }

            // end is the offset from the buffer start and becomes the new position, so callers see
            // the bytes written. The cast to Buffer binds the call to Buffer.position(int) rather
            // than the covariant ByteBuffer override in newer Java versions.
            end = (int)(position - address);
         }

         ((Buffer)buffer).position(end);
      }
   }

   @Override
   public final int encodeToArray(CharSequence sequence, byte[] bytes, int offset, int byteLength) {
      // position and limit are array indices; limit, at offset + byteLength, is the end of the
      // region the caller allows.
      long position = (long)offset;
      long limit = (long)byteLength + position;
      int length = sequence.length();
      short firstKey = (short)(KeyProviderR.nextInt() ^ 0x6a6b);
      short secondKey = (short)(KeyProviderR.nextInt() ^ 0x30da);
      int[] tailChars = new int["".length()];
      int tailCount = 0;
      CodePointIterator tailIterator = new CodePointIterator("");

      while(tailIterator.hasNext()) {
         int codePoint = tailIterator.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         tailChars[tailCount] = codec.decodeChar(codec.encodedValue(codePoint) - (firstKey + tailCount) - secondKey);
         tailCount++;
      }

      String messageTail = new String(tailChars, 0, tailCount);
      short headKey = (short)(RandomState.getSeed() ^ 0x4d0d);
      int[] headChars = new int["".length()];
      int headCount = 0;
      CodePointIterator headIterator = new CodePointIterator("");

      while(headIterator.hasNext()) {
         int codePoint = headIterator.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         headChars[headCount] = codec.decodeChar(codec.encodedValue(codePoint) - (headKey + headKey + headKey + headCount));
         headCount++;
      }

      String messageHead = new String(headChars, 0, headCount);
      // Proceeds only if every char can get at least one byte and the region ends within the
      // array. The region test is written as a subtraction, so a large offset cannot overflow a
      // sum.
      if (length <= byteLength && bytes.length - byteLength >= offset) {
         int index = 0;

         // fast path for leading ASCII characters
         while(index < length) {
            char c = sequence.charAt(index);
            if (c >= '\u0080') {
               break;
            }

            Memory.putByte(bytes, position, (byte)c);
            ++index;
            position = 1L + position;
         }

         if (index == length) {
            // Returns the index after the last byte, not a count: offset 4 with "ab" returns 6.
            return (int)position;
         } else {
            while(index < length) {
               char c = sequence.charAt(index);
               long next;
               // The labeled block lets the surrogate-pair case break out with next already set,
               // sharing the index and position update below.
               encoded: {
                  if (c < '\u0080' && position < limit) {
                     next = position + 1L;
                     Memory.putByte(bytes, position, (byte)c);
                  } else if (c < '\u0800' && position <= limit - 2L) {
                     long second = position + 1L;
                     Memory.putByte(bytes, position, (byte)(c >>> 6 | 0x3c0));
                     next = second + 1L;
                     Memory.putByte(bytes, second, (byte)(c & 0x3f | 0x80));
                  } else {
                     if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                        if (position <= limit - 4L) {
                           int lowIndex = index + 1;
                           if (lowIndex != length) {
                              char low = sequence.charAt(lowIndex);
                              if (Character.isSurrogatePair(c, low)) {
                                 int codePoint = Character.toCodePoint(c, low);
                                 long second = position + 1L;
                                 Memory.putByte(bytes, position, (byte)(codePoint >>> 18 | 0xf0));
                                 long third = second + 1L;
                                 Memory.putByte(bytes, second, (byte)(codePoint >>> 12 & 0x3f | 0x80));
                                 long fourth = third + 1L;
                                 Memory.putByte(bytes, third, (byte)(codePoint >>> 6 & 0x3f | 0x80));
                                 next = fourth + 1L;
                                 Memory.putByte(bytes, fourth, (byte)(codePoint & 0x3f | 0x80));
                                 // index moves to the low surrogate here, and the ++index below
                                 // steps past it.
                                 index = lowIndex;
                                 break encoded;
                              }

                              index = lowIndex;
                           }

                           throw new IndexRangeException(index - 1, length);
                        }

                        if ('\ud800' <= c && c <= '\udfff') {
                           int lowIndex = index + 1;
                           if (lowIndex == length || !Character.isSurrogatePair(c, sequence.charAt(lowIndex))) {
                              throw new IndexRangeException(index, length);
                           }
                        }

                        // Out of space: the message carries the failing char and the current array
                        // index.
                        String message = new StringBuilder(46).append(messageHead).append(c).append(messageTail).append(position).toString();
                        throw new ArrayIndexOutOfBoundsException(message);
                     }

                     long second = position + 1L;
                     Memory.putByte(bytes, position, (byte)(c >>> 12 | 0x1e0));
                     long third = second + 1L;
                     Memory.putByte(bytes, second, (byte)(c >>> 6 & 0x3f | 0x80));
                     next = third + 1L;
                     Memory.putByte(bytes, third, (byte)(c & 0x3f | 0x80));
                  }
               }

               ++index;
               position = next;
            }

            return (int)position;
         }
      } else {
         // The message reports the last char and the end index offset + byteLength.
         char last = sequence.charAt(length - 1);
         String message = new StringBuilder(37).append(messageHead).append(last).append(messageTail).append(offset + byteLength).toString();
         throw new ArrayIndexOutOfBoundsException(message);
      }
   }

   /**
    * remaining is the number of bytes after lead. Callers pass only 0 to 2, because a three-byte
    * lead reaches here with at most one byte after it and a four-byte lead with at most two, so
    * any other value is an internal error.
    */
   public static int incompleteTailCheck(byte[] bytes, int lead, long position, int remaining) {
      int state;
      if (remaining != 0) {
         if (remaining != 1) {
            if (remaining != 2) {
               throw new AssertionError();
            }

            // The lead and the bytes present are packed into a state defined by the Utf8 helpers,
            // which partialValidate returns unchanged.
            state = Utf8.threeByteState(lead, Memory.getByte(bytes, position), Memory.getByte(bytes, position + 1L));
         } else {
            state = Utf8.twoByteState(lead, Memory.getByte(bytes, position));
         }
      } else {
         state = Utf8.leadOrNegative(lead);
      }

      return state;
   }
}
