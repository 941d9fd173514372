package app.core;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends OneDReader {

  public static final int STAR_CODE = 148;
  public static final String PREFIX = Utils2.decodeOffset("" , (short)(KeySource.key() ^ 0xFFFFF108));
  public static final int[] CODE_INDEXES = new int[] {}

;

  public final boolean checkDigit;
  public final boolean fullAscii;
  public final StringBuilder buffer;
  public final int[] counters;

  /**
   * Creates a reader that assumes all encoded data is data, and does not treat the final
   * character as a check digit. It will not decoded "extended Code 39" sequences.
   */
  public Code39Reader() {
    this(false);
  }

  /**
   * Creates a reader that can be configured to check the last character as a check digit.
   * It will not decoded "extended Code 39" sequences.
   *
   * @param usingCheckDigit if true, treat the last data character as a check digit, not
   * data, and verify that the checksum passes.
   */
  public Code39Reader(boolean usingCheckDigit) {
    this(usingCheckDigit, false);
  }

  /**
   * Creates a reader that can be configured to check the last character as a check digit,
   * or optionally attempt to decode "extended Code 39" sequences that are used to encode
   * the full ASCII character set.
   *
   * @param usingCheckDigit if true, treat the last data character as a check digit, not
   * data, and verify that the checksum passes.
   * @param extendedMode if true, will attempt to decode extended Code 39 sequences in the
   * text.
   */
  public Code39Reader(boolean usingCheckDigit, boolean extendedMode) {
    this.checkDigit = usingCheckDigit;
    this.fullAscii = extendedMode;
    buffer = new StringBuilder(20);
    counters = new int[9];
  }

  @Override
  public DataPacket decodeRow(int rowNumber,
                               BitRow row,
                               Map<DecodeHintType,?> hints)
      throws NotFoundException, PreallocatedException, ChecksumException {

    int[] theCounters = counters;
    Arrays.fill(theCounters, 0);
    StringBuilder result = buffer;
    result.setLength(0);

    int[] start = findStartPattern(row, theCounters);
    int nextStart = row.getNextSet(start[1]);
    int end = row.getSize();

    char decodedChar;
    int lastStart;
    do {
      OneDReader.recordPattern(row, nextStart, theCounters);
      int pattern = patternToIndex(theCounters);
      if (pattern < 0) {
        throw NotFoundException.create();
      }
      decodedChar = indexToChar(pattern);
      result.append(decodedChar);
      lastStart = nextStart;
      for (int counter : theCounters) {
        nextStart += counter;
      }
      // Read off white space  
      nextStart = row.getNextSet(nextStart);
    } while (decodedChar != '*');
    result.setLength(result.length() - 1); // remove asterisk

    // Look for whitespace after pattern:
    int lastPatternSize = 0;
    for (int counter : theCounters) {
      lastPatternSize += counter;
    }
    int whiteSpaceAfterEnd = nextStart - lastStart - lastPatternSize;
    // If 50% of last pattern size, following last pattern, is not whitespace, fail
    // (but if it's whitespace to the very end of the image, that's OK)
    if (nextStart != end && (whiteSpaceAfterEnd << 1) < lastPatternSize) {
      throw NotFoundException.create();
    }

    if (checkDigit) {
      int max = result.length() - 1;
      final String alphabet = AppUtils.decodeStringOffset("" , (short)(RandomSource.nextInt2() ^ 0x384B));
      int total = 0;
      for (int i = 0; i < max; i++) {
        total += alphabet.indexOf(buffer.charAt(i));
      }
      if (result.charAt(max) != alphabet.charAt(total % 43)) {
        throw PreallocatedException.create();
      }
      result.setLength(max);
    }

    if (result.length() == 0) {
      // false positive
      throw NotFoundException.create();
    }

    String resultString;
    if (fullAscii) {
      resultString = decodeFullAscii(result);
    } else {
      resultString = result.toString();
    }

    float left = (start[1] + start[0]) / 2.0f;
    float right = lastStart + lastPatternSize / 2.0f;
    
    return new DataPacket(
        resultString,
        null,
        new Point2[] { new Point2(left, (float) rowNumber), new Point2(right, (float) rowNumber), },
        BarcodeFormat.CODE_39);
  }
  
  public static int[] findStartPattern(BitRow row, int[] counters) throws NotFoundException {
    int plusCode = STAR_CODE;
    int width = row.getSize();
    int rowOffset = row.getNextSet(0);

    int counterPosition = 0;
    int patternStart = rowOffset;
    boolean isWhite = false;
    int patternLength = counters.length;

    for (int i = rowOffset; i < width; i++) {
      if (row.get(i) != isWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternToIndex(counters) == plusCode &&
              row.isRange(Math.max(0, patternStart - ((i - patternStart) / 2)), patternStart, false)) {
            return new int[] { patternStart, i };
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    throw NotFoundException.create();
  }


  public static int patternToIndex(int[] counters) {
    int numCounters = counters.length;
    int maxNarrowCounter = 0;
    int wideCounters;
    do {
      int minCounter = Integer.MAX_VALUE;
      for (int counter : counters) {
        if (counter < minCounter && counter > maxNarrowCounter) {
          minCounter = counter;
        }
      }
      maxNarrowCounter = minCounter;
      wideCounters = 0;
      int totalWideCountersWidth = 0;
      int pattern = 0;
      for (int i = 0; i < numCounters; i++) {
        int counter = counters[i];
        if (counter > maxNarrowCounter) {
          pattern |= 1 << (numCounters - 1 - i);
          wideCounters++;
          totalWideCountersWidth += counter;
        }
      }
      if (wideCounters == 3) {
        // Found 3 wide counters, but are they close enough in width?
        // We can perform a cheap, conservative check to see if any individual
        // counter is more than 1.5 times the average:
        for (int i = 0; i < numCounters && wideCounters > 0; i++) {
          int counter = counters[i];
          if (counter > maxNarrowCounter) {
            wideCounters--;
            // totalWideCountersWidth = 3 * average, so this checks if counter >= 3/2 * average
            if ((counter << 1) >= totalWideCountersWidth) {
              return -1;
            }
          }
        }
        return pattern;
      }
    } while (wideCounters > 3);
    return -1;
  }

  public static char indexToChar(int pattern) throws NotFoundException {
    for (int i = 0; i < CODE_INDEXES.length; i++) {
      if (CODE_INDEXES[i] == pattern) {
        short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x6DD1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec codec = CharCodec.of(codePoint);
          codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint));
          count++;
        }
        final String alphabet = new String(codes, 0, count);
        return alphabet.charAt(i);
      }
    }
    if (pattern == STAR_CODE) {
      return '*';
    }
    throw NotFoundException.create();
  }

  public static String decodeFullAscii(CharSequence encoded) throws ChecksumException {
    int length = encoded.length();
    StringBuilder decoded = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      char c = encoded.charAt(i);
      if (c == '+' || c == '$' || c == '%' || c == '/') {
        if (i + 1 >= length) {
          throw ChecksumException.create();
        }
        char next = encoded.charAt(i+1);
        char decodedChar = 0;
        switch (c) {
          case '+':

            if (next >= 'A' && next <= 'Z') {
              decodedChar = c = (char)(next + 32);
            } else {
              throw ChecksumException.create();
            }
            break;
          case '$':
            if (next >= 'A' && next <= 'Z') {
              decodedChar = (char) (next - 64);
            } else {
              throw ChecksumException.create();
            }
            break;
          case '%':
            if (next >= 'A' && next <= 'E') {
              decodedChar = c = (char)(next - 38);
            } else if (next >= 'F' && next <= 'J') {
              decodedChar = c = (char)(next - 11);
            } else if (next >= 'K' && next <= 'O') {
                decodedChar = c = (char)(next + 16);
            } else if (next >= 'P' && next <= 'T') {
                decodedChar = c = (char)(next + 43);
            } else if (next == 'U') {
                decodedChar = c = (char)0;
            } else if (next == 'V') {
                decodedChar = c = (char)64;
            } else if (next == 'W') {
                decodedChar = c = (char)96;
            } else if (next == 'X' || next == 'Y' || next == 'Z') {
                decodedChar = c = (char)127;
            } else {
                throw ChecksumException.create();
            }
            break;
          case '/':
            if (next >= 'A' && next <= 'O') {
              decodedChar = c = (char) (next - 32);
            } else if (next == 'Z') {
              decodedChar = c = (char) 58;
            } else {
              throw ChecksumException.create();
            }
            break;
        }
        decoded.append(decodedChar);
        // bump up i again since we read two characters
        i++;
      } else {
        decoded.append(c);
      }
    }
    return decoded.toString();
  }

}
