/*
 * Turns a string into Data Matrix codewords. encodeHighLevel may first replace a recognised header
 * and trailer with a macro codeword. It then lets one encoder from a six-slot array consume
 * characters through a shared EncoderContext, switching slots whenever the context signals a new
 * encoding. Last, it adds an unlatch if needed and pads up to the symbol's data capacity.
 * lookAheadTest estimates each mode's codeword cost to pick the next mode, using the
 * character-class predicates further down.
 */
package app.core;

import java.util.Arrays;

public final class DataMatrixEncoder {

  public static final char PAD = 129;
  public static final char MACRO_05 = 236;
  public static final char MACRO_06 = 237;
  public static final char C40_LATCH = 230;
  public static final char X12_LATCH = 238;
  public static final char TEXT_LATCH = 239;
  public static final char EDIFACT_LATCH = 240;
  public static final char BASE256_LATCH = 231;
  public static final char UPPER_SHIFT = 235;
  public static final char C40_UNLATCH = 254;
  public static final char X12_UNLATCH = 254;

  public static final int MODE_ASCII = 0;
  public static final int MODE_C40 = 1;
  public static final int MODE_TEXT = 2;
  public static final int MODE_X12 = 3;
  public static final int MODE_EDIFACT = 4;
  public static final int MODE_BASE256 = 5;
  public static final String ENCODED_PREFIX;
  public static final String ENCODED_SUFFIX;
  public static final String ENCODED_RESULT;

  /**
   * Produces a position-dependent pad value. Example: for c = 129 and position 2, 2*149 % 253 =
   * 45, plus 1 gives 46, and r = 175 stays. For position 1, 149 + 1 = 150 and r = 279, which wraps
   * to 25.
   */
  public static char randomizeChar(char c, int position) {
    int writeSinceRandomization = position;
    int randomizationZoneLength = 1 + (writeSinceRandomization * 149 % 253);
    int r = c + randomizationZoneLength;
    return (char) (r <= 254 ? r : r - 254);
  }

  static {
    int seedMask = SeedState.read() ^ (0x2debc538 ^ 0x8c0c1d89);
    ENCODED_PREFIX = CryptoUtil2.decodeHex("", (short) (RandomState.getSeed() ^ seedMask));

    ENCODED_SUFFIX = CipherReflectionUtil.decodeStringWithOffset2("",
        (short) (SecureRandomSource.getSeedInt() ^ (0x49ea036e ^ 0x5f8e46ed ^ 0x166468fc)),
        (short) (SecureRandomSource.getSeedInt() ^ (0x655cbe57 ^ 0x28b5bd96 ^ 0x4de9257d)));

    short shiftA = (short) (KeySource.key() ^ (0xef328bd ^ 0xf10cf1fd));
    short shiftB = (short) (KeySource.key() ^ (0x6d175241 ^ 0x92e880c4));

    int[] codePoints = new int["".length()];
    int idx = 0;
    CodePointIterator it = new CodePointIterator("");
    while (it.hasNext()) {
      int codePoint = it.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[idx] = codec.encode(shiftA + idx + codec.decode(codePoint) + shiftB);
      idx++;
    }
    ENCODED_RESULT = new String(codePoints, 0, idx);
  }

  /**
   * Uses FORCE_NONE as the shape and sets no size constraints.
   */
  public static String encode(String msg) {
    return encodeHighLevel(msg, EncodeMode.FORCE_NONE, null, null);
  }

  public static String encodeHighLevel(String msg,
                                EncodeMode shape,
                                Dimension macroId,
                                Dimension reserved) {
    // The array position is the mode number. getNewEncoding's value indexes this array directly,
    // and the unlatch check treats slots 0, 4 and 5 as MODE_ASCII, MODE_EDIFACT and MODE_BASE256.
    // Reordering the array breaks that mapping.
    ByteSink3[] encoders = new ByteSink3[] {
        new ShiftTransform(),
        new TripletEncoder(),
        new TextEncoder(),
        new Base32Encoder(),
        new EdifactEncoder(),
        new PrefixedStringEncoder()
    };

    EncoderContext context = new EncoderContext(msg);
    context.setSymbolShape(shape);
    context.setSizeConstraints(macroId, reserved);

    // When the message starts with one of two recognised headers and ends with the trailer, a
    // macro codeword stands for them. pos skips the 7 leading characters and setSkipAtEnd(2) hides
    // the 2 trailing ones, so no encoder writes them.
    boolean prefixed = msg.startsWith(StringCodec.decode("", (short) (KeyState.read() ^ 0xffffd345)));
    String altPrefix = CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.value() ^ 0xffffee27));
    if (prefixed && msg.endsWith(altPrefix)) {
      context.writeCodeword(MACRO_05);
      context.setSkipAtEnd(2);
      context.pos += 7;
    } else {
      short xorShift = (short) (KeySource.key() ^ 0xffffc356);
      int[] xorCodePoints = new int["".length()];
      int xi = 0;
      CodePointIterator xorIt = new CodePointIterator("");
      while (xorIt.hasNext()) {
        int codePoint = xorIt.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        xorCodePoints[xi] = codec.encode(xorShift + xorShift + xorShift + xi + codec.decode(codePoint));
        xi++;
      }
      String xorStr = new String(xorCodePoints, 0, xi);
      // The second header is tried only when the first header and trailer did not both match.
      if (msg.startsWith(xorStr) && msg.endsWith(altPrefix)) {
        context.writeCodeword(MACRO_06);
        context.setSkipAtEnd(2);
        context.pos += 7;
      }
    }

    // Encoding always starts in slot 0. The loop ends only when the context reports no characters
    // left.
    int encoderIndex = 0;
    while (context.hasMoreCharacters()) {
      encoders[encoderIndex].writeTo(context);
      // A negative value means no switch was requested. resetEncoderSignal clears the request so
      // it is not applied again on the next pass.
      if (context.getNewEncoding() >= 0) {
        encoderIndex = context.getNewEncoding();
        context.resetEncoderSignal();
      }
    }

    // The count is taken before updateSymbolInfo picks a symbol large enough for it.
    int len = context.getCodewordCount();
    context.updateSymbolInfo();
    int capacity = context.getSymbolInfo().getDataCapacity();
    // After the double negation, the unlatch is written only if len < capacity and the last slot
    // is 1, 2 or 3. C40_UNLATCH and X12_UNLATCH are both 254, so one codeword serves all three.
    if (!(!(len < capacity) || encoderIndex == 0 || encoderIndex == 5 || encoderIndex == 4)) {
      context.writeCodeword(C40_UNLATCH);
    }
    StringBuilder sb = context.getCodewords();
    // Only the first pad is plain PAD. Later ones go through randomizeChar with a 1-based
    // position. Example: capacity 5 with 3 codewords appends 129, then randomizeChar(129, 5): 745
    // % 253 = 239, plus 1 is 240, 369 wraps to 115.
    if (sb.length() < capacity) {
      sb.append(PAD);
    }
    while (sb.length() < capacity) {
      sb.append(randomizeChar(PAD, sb.length() + 1));
    }
    return context.getCodewords().toString();
  }

  /**
   * Returns the mode for the text from startPos onward, and returns startMode unchanged if nothing
   * is left. The costs are fractional codeword counts per mode.
   */
  public static int lookAheadTest(CharSequence msg, int startPos, int startMode) {
    if (startPos >= msg.length()) {
      return startMode;
    }
    float[] charCounts;
    // Starting in ASCII, any other mode costs one latch, and base 256 costs 1.25. Starting
    // elsewhere, every other mode pays one more codeword, while the current mode starts at 0.
    if (startMode == MODE_ASCII) {
      charCounts = new float[] { 0, 1, 1, 1, 1, 1.25f };
    } else {
      charCounts = new float[] { 1, 2, 2, 2, 2, 2.25f };
      charCounts[startMode] = 0;
    }

    int charsProcessed = 0;
    while (true) {
      // At the end of the text, counts are rounded up. ASCII wins any tie for the minimum.
      // Otherwise a unique minimum in base 256, EDIFACT, Text or X12 wins, in that order, and C40
      // is the fallback.
      if (startPos + charsProcessed == msg.length()) {
        byte[] mins = new byte[6];
        int[] intCharCounts = new int[6];
        int min = getMinimumCount(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
        int minCount = sumCounts(mins);

        if (intCharCounts[MODE_ASCII] == min) {
          return MODE_ASCII;
        }
        if (minCount == 1 && mins[MODE_BASE256] > 0) {
          return MODE_BASE256;
        }
        if (minCount == 1 && mins[MODE_EDIFACT] > 0) {
          return MODE_EDIFACT;
        }
        if (minCount == 1 && mins[MODE_TEXT] > 0) {
          return MODE_TEXT;
        }
        if (minCount == 1 && mins[MODE_X12] > 0) {
          return MODE_X12;
        }
        return MODE_C40;
      }

      char c = msg.charAt(startPos + charsProcessed);
      charsProcessed++;

      // Two digits share one ASCII codeword, so each costs 0.5. Any other character first rounds
      // up a pending half. Example: "12A" gives 0.5, 1.0, then ceil(1.0) + 1 = 2.
      if (isDigit(c)) {
        charCounts[MODE_ASCII] += 0.5f;
      } else if (isExtendedAscii(c)) {
        charCounts[MODE_ASCII] = (float) Math.ceil(charCounts[MODE_ASCII]);
        charCounts[MODE_ASCII] += 2;
      } else {
        charCounts[MODE_ASCII] = (float) Math.ceil(charCounts[MODE_ASCII]);
        charCounts[MODE_ASCII]++;
      }

      // C40 costs
      if (isNativeC40(c)) {
        // Native C40 characters pack three to two codewords (2/3 each). Shifted ones cost 4/3, and
        // extended ones cost 8/3.
        charCounts[MODE_C40] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[MODE_C40] += 8.0f / 3.0f;
      } else {
        charCounts[MODE_C40] += 4.0f / 3.0f;
      }

      // Text costs
      if (isNativeText(c)) {
        // Same weights as C40, but lowercase letters are native here instead of uppercase.
        charCounts[MODE_TEXT] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[MODE_TEXT] += 8.0f / 3.0f;
      } else {
        charCounts[MODE_TEXT] += 4.0f / 3.0f;
      }

      // X12 costs
      if (isNativeX12(c)) {
        // X12 has no shift set, so non-native characters are charged far more than in C40 or Text.
        charCounts[MODE_X12] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
          charCounts[MODE_X12] += 13.0f / 3.0f;
      } else {
          charCounts[MODE_X12] += 10.0f / 3.0f;
      }

      // Edifact costs
      if (isNativeEDIFACT(c)) {
        // EDIFACT packs four characters into three codewords, so each native character costs 3/4.
        charCounts[MODE_EDIFACT] += 3.0f / 4.0f;
      } else if (isExtendedAscii(c)) {
          charCounts[MODE_EDIFACT] += 17.0f / 4.0f;
      } else {
          charCounts[MODE_EDIFACT] += 13.0f / 4.0f;
      }

      // Base 256 costs
      if (isBase256Char(c)) {
        // isBase256Char returns false for every character, so this adds 1 per character.
        charCounts[MODE_BASE256] += 4;
      } else {
        charCounts[MODE_BASE256]++;
      }

      // Once at least 4 characters have been costed, a clear winner returns early. Otherwise the
      // loop costs the next character.
      if (charsProcessed >= 4) {
        int[] intCharCounts = new int[6];
        byte[] mins = new byte[6];
        getMinimumCount(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
        int minCount = sumCounts(mins);

        // ASCII is chosen only if it is strictly cheaper than all five other modes.
        if (intCharCounts[MODE_ASCII] < intCharCounts[MODE_BASE256] &&
            intCharCounts[MODE_ASCII] < intCharCounts[MODE_C40] &&
            intCharCounts[MODE_ASCII] < intCharCounts[MODE_TEXT] &&
            intCharCounts[MODE_ASCII] < intCharCounts[MODE_X12] &&
            intCharCounts[MODE_ASCII] < intCharCounts[MODE_EDIFACT]) {
          return MODE_ASCII;
        }
        // Base 256 wins if it is strictly cheaper than ASCII, or if none of C40, Text, X12 or
        // EDIFACT ties for the minimum.
        if (intCharCounts[MODE_BASE256] < intCharCounts[MODE_ASCII] ||
            (mins[MODE_C40] + mins[MODE_TEXT] + mins[MODE_X12] + mins[MODE_EDIFACT]) == 0) {
          return MODE_BASE256;
        }
        if (minCount == 1 && mins[MODE_EDIFACT] > 0) {
          return MODE_EDIFACT;
        }
        if (minCount == 1 && mins[MODE_TEXT] > 0) {
          return MODE_TEXT;
        }
        if (minCount == 1 && mins[MODE_X12] > 0) {
          return MODE_X12;
        }
        // C40 must beat every mode except X12 by more than one codeword. A tie with X12 is settled
        // by scanning ahead, starting one character past the next unread one.
        if (intCharCounts[MODE_C40] + 1 < intCharCounts[MODE_ASCII] &&
            intCharCounts[MODE_C40] + 1 < intCharCounts[MODE_BASE256] &&
            intCharCounts[MODE_C40] + 1 < intCharCounts[MODE_EDIFACT] &&
            intCharCounts[MODE_C40] + 1 < intCharCounts[MODE_TEXT]) {
          if (intCharCounts[MODE_C40] < intCharCounts[MODE_X12]) {
            return MODE_C40;
          }
          if (intCharCounts[MODE_C40] == intCharCounts[MODE_X12]) {
            for (int curpos = startPos + charsProcessed + 1; curpos < msg.length(); curpos++) {
              char lookAhead = msg.charAt(curpos);
              // A terminator or separator found before any non-X12 character favours X12.
              // Otherwise C40 is returned.
              if (isX12TermSep(lookAhead)) {
                return MODE_X12;
              }
              if (!isNativeX12(lookAhead)) {
                break;
              }
            }
            return MODE_C40;
          }
        }
      }
    }
  }

  /**
   * Rounds every cost up into intCharCounts, returns the smallest, and sets mins[i] to 1 for each
   * mode equal to it. Finding a smaller value clears earlier marks. Example: {1.5, 2.67, 2.67, 3,
   * 3.75, 4} becomes {2, 3, 3, 3, 4, 4}, the result is 2, and only mins[0] is marked.
   */
  public static int getMinimumCount(float[] charCounts, int[] intCharCounts, int min, byte[] mins) {
    Arrays.fill(mins, (byte) 0);
    for (int i = 0; i < 6; i++) {
      intCharCounts[i] = (int) Math.ceil(charCounts[i]);
      int current = intCharCounts[i];
      if (min > current) {
        min = current;
        Arrays.fill(mins, (byte) 0);
      }
      if (min == current) {
        mins[i]++;
      }
    }
    return min;
  }

  /**
   * Gives how many modes tie for the minimum marked by getMinimumCount.
   */
  public static int sumCounts(byte[] mins) {
    int sum = 0;
    for (int i = 0; i < 6; i++) {
      sum += mins[i];
    }
    return sum;
  }

  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  public static boolean isExtendedAscii(char ch) {
    // Characters 128 to 255 inclusive, which need an upper shift in ASCII.
    return ch >= 128 && ch <= 255;
  }

  public static boolean isNativeC40(char ch) {
    return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
  }

  public static boolean isNativeText(char ch) {
    return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
  }

  public static boolean isNativeX12(char ch) {
    // Native X12 characters are CR, '*', '>', space, digits and uppercase letters.
    return isX12TermSep(ch) || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
  }

  // Number of consecutive digits starting at startPos.
  public static int countConsecutiveDigits(CharSequence msg, int startPos) {
    int len = msg.length();
    int count = 0;
    if (startPos < len) {
      char ch = msg.charAt(startPos);
      while (isDigit(ch) && startPos < len) {
        count++;
        // The index check keeps charAt inside the text. Once startPos reaches len, the loop
        // condition stops the count.
        if (++startPos < len) {
          ch = msg.charAt(startPos);
        }
      }
    }
    return count;
  }

  public static boolean isX12TermSep(char ch) {
    return ch == '\r' || ch == '*' || ch == '>';
  }

  public static boolean isNativeEDIFACT(char ch) {
    // EDIFACT covers codes 32 (' ') through 94 ('^').
    return ch >= ' ' && ch <= '^';
  }

  /**
   * Always throws IllegalArgumentException whose message holds ch and its hex value. headerLen is
   * 4 minus the hex digit count, for example 2 for 0x3a. That many leading characters of a derived
   * string precede the digits.
   */
  public static void throwIllegalCharacter(char ch) {
    String hexString = Integer.toHexString(ch);
    StringBuilder sb = new StringBuilder();
    int headerLen = 4 - hexString.length();
    short key1 = (short) (KeyProviderI.value() ^ 0xffffc6bb);
    short key2 = (short) (KeyProviderI.value() ^ 0xffffecb9);
    int[] chars = new int["".length()];
    int ci = 0;
    CodePointIterator it = new CodePointIterator("");
    while (it.hasNext()) {
      int codePoint = it.next();
      CharCodec charCodec = CharCodec.forCodePoint(codePoint);
      chars[ci] = charCodec.encode(key1 + ci + charCodec.decode(codePoint) - key2);
      ci++;
    }
    String paddedHex = sb.append(new String(chars, 0, ci).substring(0, headerLen)).append(hexString).toString();
    short key3 = (short) (SecureRandomSource.getSeedInt() ^ 0x2f6d);
    int[] msgChars = new int["".length()];
    int mi = 0;
    CodePointIterator msgIt = new CodePointIterator("");
    while (msgIt.hasNext()) {
      int codePoint = msgIt.next();
      CharCodec charCodec = CharCodec.forCodePoint(codePoint);
      msgChars[mi] = charCodec.encode(charCodec.decode(codePoint) - (key3 + key3 + mi));
      mi++;
    }
    String msgStart = new String(msgChars, 0, mi);
    String msg = new StringBuilder(msgStart).append(ch)
        .append(CryptoUtil.decode("", (short) (KeyProviderI.value() ^ 0xffffa951), (short) (KeyProviderI.value() ^ 0xffffedea)))
        .append(paddedHex)
        .append(')')
        .toString();
    throw new IllegalArgumentException(msg);
  }

  /**
   * Returns false for every character, so lookAheadTest charges base 256 one codeword per
   * character.
   */
  public static boolean isBase256Char(char ch) {
    return false;
  }

}
