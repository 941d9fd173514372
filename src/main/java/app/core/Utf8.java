package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utility methods for working with UTF-8 data.
 */
public final class Utf8 {

  public static final Utf8Coder3 ENCODER = UnsafeSupport.hasArrayAccess() && UnsafeSupport.hasBufferAccess()
      ? new app.DirectUtf8Coder() : new Utf8Coder2();

  /**
   * Computes the encoded length of the specified sequence as UTF-8.
   *
   * @throws IndexRangeException if {@code in} contains ill-formed UTF-16 (unpaired surrogates)
   */
  public static int encodedSize(CharSequence in) {
    int size = in.length();
    int i;
    for (i = 0; i < size && in.charAt(i) < 128; i++) {}

    int sequenceSize = size;
    for (; i < size; i++) {
      char character = in.charAt(i);
      if (character < 2048) {
        sequenceSize += (127 - character) >>> 31;
      } else {
        sequenceSize += encodedSizeGeneral(in, i);
        break;
      }
    }

    if (sequenceSize < size) {
      throw new IllegalArgumentException(TextCipher.decodeKeyed("", (short) (SeedState.getSeed() ^ 0xffffdd44), (short) (SeedState.getSeed() ^ 0xffffa70e)) + (sequenceSize + (1L << 32)));
    } else {
      return sequenceSize;
    }
  }

  private static int encodedSizeGeneral(CharSequence sequence, int index) {
    int sequenceSize = 0;
    int length = sequence.length();
    for (int i = index; i < length; i++) {
      char character = sequence.charAt(i);
      if (character < 2048) {
        sequenceSize += (127 - character) >>> 31;
      } else {
        sequenceSize += 2;
        if ('\ud800' <= character && character <= '\udfff') {
          int actualCodePoint = Character.codePointAt(sequence, i);
          if (actualCodePoint < 1 << 16) {
            throw new IndexRangeException(i, length);
          } else {
            i++;
          }
        }
      }
    }
    return sequenceSize;
  }

  /**
   * Returns {@code true} if {@code bytes} is a <strong>valid</strong> UTF-8 sequence.
   */
  public static boolean isValidUtf8(byte[] bytes) {
    return ENCODER.isValid(bytes, 0, bytes.length);
  }

  /**
   * Returns {@code true} if the given range of {@code bytes} is a <strong>valid</strong> UTF-8 sequence.
   */
  public static boolean isValidUtf8Range(byte[] bytes, int index, int size) {
    return ENCODER.isValid(bytes, index, size);
  }

  /**
   * Encodes the given characters into the target byte array using UTF-8 encoding.
   *
   * @return the index just past the last byte written
   */
  public static int encodeUtf8(final CharSequence in, final byte[] out, final int offset, final int length) {
    return ENCODER.encodeToArray(in, out, offset, length);
  }

  /**
   * Encodes the given character sequence into the target {@link ByteBuffer} using UTF-8 encoding.
   *
   * @param in the source character sequence to be encoded
   * @param out the target buffer
   */
  public static void encodeUtf8Buffer(final CharSequence in, final ByteBuffer out) {
    final Utf8Coder3 coder = ENCODER;
    if (out.hasArray()) {
      final int offset = out.arrayOffset();
      int endIndex = coder.encodeToArray(in, out.array(), out.position() + offset, out.remaining());
      ((Buffer) out).position(endIndex - offset);
    } else if (out.isDirect()) {
      coder.encodeDirect(in, out);
    } else {
      Utf8Coder3.encodeUtf8(in, out);
    }
  }

  public static int leadState(int lead) {
    return leadOrNegative(lead);
  }

  public static int partialStateOf(byte[] bytes, int left, int limit) {
    return partialState(bytes, left, limit);
  }

  public static int threeByteStateOf(int byte1, int byte2, int byte3) {
    return threeByteState(byte1, byte2, byte3);
  }

  public static int twoByteStateOf(int byte1, int byte2) {
    return twoByteState(byte1, byte2);
  }

  public static int leadOrNegative(int lead) {
    return lead > (byte) 0xF4 ? -1 : lead;
  }

  public static int partialState(byte[] bytes, int left, int limit) {
    byte lastByte = bytes[left - 1];
    switch (limit - left) {
      case 0: return leadOrNegative(lastByte);
      case 1: return twoByteState(lastByte, bytes[left]);
      case 2: return threeByteState(lastByte, bytes[left], bytes[left + 1]);
      default: throw new AssertionError();
    }
  }

  public static int threeByteState(int byte1, int byte2, int byte3) {
    if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF && byte3 <= (byte) 0xBF) {
      return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    } else {
      return -1;
    }
  }

  public static int twoByteState(int byte1, int byte2) {
    if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF) {
      return byte1 ^ (byte2 << 8);
    } else {
      return -1;
    }
  }
}
