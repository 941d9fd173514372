package app.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Utility class for Base64 encoding and decoding.
 */
public final class Base643 {
  /**
   * Returns a byte[] containing the decoded data in str.
   */
  public static byte[] decodeNoWrap(String str) {
    return decode(str, Base643.NO_WRAP);
  }

  /**
   * Returns a byte[] containing the decoded data in str.
   */
  public static byte[] decodeUrlSafe(String str) {
    return decode(str, Base643.URL_SAFE | Base643.NO_WRAP | Base643.NO_PADDING);
  }

  /**
   * Returns a byte[] containing the decoded data in str.
   */
  public static byte[] decode(String str, int flags) {
    return decode(str.getBytes(CHARSET), flags);
  }

  /**
   * Returns a byte[] containing the decoded data in input.
   */
  public static byte[] decode(byte[] input, int flags) {
    return decode(input, 0, input.length, flags);
  }

  /**
   * Returns a byte[] containing the decoded data in input[offset ... offset+len-1].
   */
  public static byte[] decode(byte[] input, int offset, int len, int flags) {
    byte[] output = new byte[len * 3 / 4];

    Base64Decoder b64decoder = new Base64Decoder(flags, output);

    if (!b64decoder.readFully(input, offset, len, true)) {
      short key = (short) (KeyProviderA.getKeySeed() ^ 0x660f);
      short step = (short) (KeyProviderA.getKeySeed() ^ 0x26d8);
      int[] codes = new int["".length()];
      CharIterator chars = new CharIterator("");
      int i = 0;
      while (chars.hasNext()) {
        int c = chars.next();
        CharMapper mapper = CharMapper.forChar(c);
        codes[i] = mapper.fromCode(mapper.toCode(c) - (i * step ^ key));
        i++;
      }
      throw new IllegalArgumentException(new String(codes, 0, i));
    }

    if (b64decoder.position == b64decoder.buffer.length) {
      return b64decoder.buffer;
    } else {
      byte[] temp = new byte[b64decoder.position];
      System.arraycopy(b64decoder.buffer, 0, temp, 0, b64decoder.position);
      return temp;
    }
  }

  /**
   * Base64-encode the specified data into a string, using no linebreaks.
   */
  public static String encodeToStringNoWrap(final byte[] input) {
    return encodeToString(input, NO_WRAP);
  }

  /**
   * Base64-encode the specified data into a string, using no linebreaks or padding.
   *
   */
  public static String encodeToStringUrlSafe(final byte[] input) {
    return encodeToString(input, URL_SAFE | NO_WRAP | NO_PADDING);
  }

  /**
   * Base64-encode the specified data into a string.
   *
   */
  public static String encodeToString(byte[] input, int flags) {
    try {
      return new String(encode(input, flags), CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource.getSeedInt() ^ 0x22ae)));
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Base64-encode the specified byte slice into a string.
   */
  public static String encodeToString(byte[] input,
                                               int offset,
                                               int len,
                                               int flags) {
    try {
      byte[] encoded = encode(input, offset, len, flags);
      short key = (short) (SeedProvider.getKeySeed() ^ 0x73b7);
      short step = (short) (SeedProvider.getKeySeed() ^ 0x1ca2);
      int[] codes = new int["".length()];
      CharIterator chars = new CharIterator("");
      int i = 0;
      while (chars.hasNext()) {
        int c = chars.next();
        CharMapper mapper = CharMapper.forChar(c);
        int code = mapper.toCode(c);
        short[] table = KeyTable.VALUES;
        codes[i] = mapper.fromCode(code - (table[i % table.length] ^ i * step + key));
        i++;
      }
      return new String(encoded, new String(codes, 0, i));
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Base64-encode the specified byte array into a byte array.
   */
  public static byte[] encode(byte[] input, int flags) {
    return encode(input, 0, input.length, flags);
  }

  /**
   * Base64-encode the specified byte slice into a byte array.
   */
  public static byte[] encode(byte[] input, int offset, int len, int flags) {
    Base64Encoder b64encoder = new Base64Encoder(flags, null);

    // Calculate buffer length.
    int outputLen = len / 3 * 4;
    if (b64encoder.writePadding) {
      // Padding adds number of bytes needed to fill out to 4.
      if (len % 3 > 0) {
        outputLen += 4;
      }
    } else {
      // Without padding a partial group takes 2 or 3 characters.
      switch (len % 3) {
        case 0:
          break;
        case 1: // 1 => 2 bytes
          outputLen += 2;
          break;
        case 2: // 2 => 3 bytes
          outputLen += 3;
          break;
      }
    }

    // Account for line-breaks.
    if (b64encoder.splitLines && len > 0) {
      // Adding a line end after 76 digits, 57 data bytes.
      outputLen += ((len - 1) / 57 + 1)
        * (b64encoder.writeCr ? 2 : 1);
    }

    b64encoder.buffer = new byte[outputLen];

    // Do encoding.
    b64encoder.readFully(input, offset, len, true);

    return b64encoder.buffer;
  }

  public static final Charset CHARSET;

  static {
    short key = (short) (SeedProvider.getKeySeed() ^ 0x2549);
    int[] codes = new int["".length()];
    CharIterator chars = new CharIterator("");
    int i = 0;
    while (chars.hasNext()) {
      int c = chars.next();
      CharMapper mapper = CharMapper.forChar(c);
      codes[i] = mapper.fromCode(mapper.toCode(c) - (key + key + i));
      i++;
    }
    CHARSET = Charset.forName(new String(codes, 0, i));
  }

  /**
   * Default values for encoder/decoder flags.
   */
  public static final int DEFAULT = 0;

  /**
   * Do not add padding characters(=) at end of encoded byte data.
   */
  public static final int NO_PADDING = 1;

  /**
   * Do not add break lines, '\r' or '\n', to encoded byte data.
   */
  public static final int NO_WRAP = 2;

  /**
   * Use CRLF line-break syntax, '\r\n', instead of LF(Unix-style), '\n',
   * when breaking lines.
   */
  public static final int CRLF = 4;

  /**
   * Use '-' and '_' instead of '+' and '/' as Base64 encoding alphabet.
   */
  public static final int URL_SAFE = 8;

  /**
   * Do not allow decoding method to close output Stream.
   */
  public static final int NO_CLOSE = 16;
}
