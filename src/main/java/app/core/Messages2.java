/*
 * A static initializer fills three lookup tables once, when the class loads: ten level labels, 256
 * binary renderings covering every unsigned byte value, and 64 flag-combination names, with any
 * combination left unnamed falling back to its binary rendering. formatLog picks a label for the
 * level, asks flagName for the flag text, chooses a verbose or brief mode string, and formats
 * these with the line and column into one line. flagName chooses, per level, between the binary
 * rendering, one fixed special case and the combination table, and applies extra substitutions for
 * levels 5 and 0.
 */
package app.core;

/**
 * Builds formatted log lines from a level and its flag bits.
 */
public final class Messages2 {

  /**
   * Holds ten labels indexed by level value; it is assigned only once, after all ten labels are
   * built in the static block.
   */
  public static final String[] labels;

  // Flags

  public static final String[] flagNames = new String[1 << 6];
  /**
   * Has 256 entries, one per unsigned byte value, so any flags & 0xff indexes it; it is filled
   * before the flag names so it can fill their gaps.
   */
  public static final String[] binaryStrings = new String[1 << 8];

  static {
    // Each label below is built the same way: walk the code points of a source string with
    // CharCursor, map each one through the CharShifter chosen for that character, shift its index
    // by an amount that mixes a key with the position, and turn the resulting code points into a
    // String. Only the shift formula and the source of the key change from label to label.
    short key0 = (short) (RandomSource.nextInt2() ^ 0x36df);
    int[] chars0 = new int["".length()];
    CharCursor cursor0 = new CharCursor("");
    int len0 = 0;
    while (cursor0.hasNext()) {
      int c = cursor0.next();
      CharShifter shifter = CharShifter.forChar(c);
      // The shift is key0 + key0 + position; with a key of 3, for example, the character at
      // position 2 moves down by 3 + 3 + 2 = 8 index steps.
      chars0[len0] = shifter.fromIndex(shifter.toIndex(c) - (key0 + key0 + len0));
      len0++;
    }
    String label0 = new String(chars0, 0, len0);
    // label1 and label6 come from helper methods that take two keys instead of an inline loop.
    String label1 = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffb0a1), (short) (SeedState.getSeed() ^ 0xffffaa59));
    short key2 = (short) (SecureRandomSource.getSeedInt() ^ 0x3952);
    int[] chars2 = new int["".length()];
    CharCursor cursor2 = new CharCursor("");
    int len2 = 0;
    while (cursor2.hasNext()) {
      int c = cursor2.next();
      CharShifter shifter = CharShifter.forChar(c);
      chars2[len2] = shifter.fromIndex(shifter.toIndex(c) - (key2 ^ len2));
      len2++;
    }
    String label2 = new String(chars2, 0, len2);
    short key3 = (short) (RandomState.getSeed() ^ 0x6755);
    short step3 = (short) (RandomState.getSeed() ^ 0x2eef);
    int[] chars3 = new int["".length()];
    CharCursor cursor3 = new CharCursor("");
    int len3 = 0;
    while (cursor3.hasNext()) {
      int c = cursor3.next();
      CharShifter shifter = CharShifter.forChar(c);
      int index = shifter.toIndex(c);
      short[] table = ShiftTable.VALUES;
      // ShiftTable.VALUES is read cyclically, and the modulo keeps the table index in range for
      // any length; by Java precedence the expression is table[...] ^ ((len3 * step3) + key3).
      chars3[len3] = shifter.fromIndex(index - (table[len3 % table.length] ^ len3 * step3 + key3));
      len3++;
    }
    String label3 = new String(chars3, 0, len3);
    short key4 = (short) (KeyProviderB.getKey() ^ 0xffff8b27);
    int[] chars4 = new int["".length()];
    CharCursor cursor4 = new CharCursor("");
    int len4 = 0;
    while (cursor4.hasNext()) {
      int c = cursor4.next();
      CharShifter shifter = CharShifter.forChar(c);
      chars4[len4] = shifter.fromIndex(shifter.toIndex(c) - (key4 + len4));
      len4++;
    }
    String label4 = new String(chars4, 0, len4);
    short key5 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5ce3);
    int[] chars5 = new int["".length()];
    CharCursor cursor5 = new CharCursor("");
    int len5 = 0;
    while (cursor5.hasNext()) {
      int c = cursor5.next();
      CharShifter shifter = CharShifter.forChar(c);
      // Unlike the loops above, this one adds its offset to the index instead of subtracting it.
      chars5[len5] = shifter.fromIndex((key5 ^ len5) + shifter.toIndex(c));
      len5++;
    }
    String label5 = new String(chars5, 0, len5);
    String label6 = CipherReflectionUtil.decodeStringWithKey("", (short) (RandomState.getSeed() ^ 0x6bc2), (short) (RandomState.getSeed() ^ 0x7cf9));
    short key7 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3559);
    short step7 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x48c6);
    int[] chars7 = new int["".length()];
    CharCursor cursor7 = new CharCursor("");
    int len7 = 0;
    while (cursor7.hasNext()) {
      int c = cursor7.next();
      CharShifter shifter = CharShifter.forChar(c);
      chars7[len7] = shifter.fromIndex((len7 * step7 ^ key7) + shifter.toIndex(c));
      len7++;
    }
    String label7 = new String(chars7, 0, len7);
    short key8 = (short) (SecureRandomSource.getSeedInt() ^ 0x1e7);
    int[] chars8 = new int["".length()];
    CharCursor cursor8 = new CharCursor("");
    int len8 = 0;
    while (cursor8.hasNext()) {
      int c = cursor8.next();
      CharShifter shifter = CharShifter.forChar(c);
      chars8[len8] = shifter.fromIndex(key8 + key8 + len8 + shifter.toIndex(c));
      len8++;
    }
    String label8 = new String(chars8, 0, len8);
    short key9 = (short) (RandomSource.nextInt2() ^ 0x2e18);
    short offset9 = (short) (RandomSource.nextInt2() ^ 0x30d3);
    int[] chars9 = new int["".length()];
    CharCursor cursor9 = new CharCursor("");
    int len9 = 0;
    while (cursor9.hasNext()) {
      int c = cursor9.next();
      CharShifter shifter = CharShifter.forChar(c);
      chars9[len9] = shifter.fromIndex(shifter.toIndex(c) - (key9 + len9) - offset9);
      len9++;
    }
    String label9 = new String(chars9, 0, len9);
    // The order of this array fixes which level each label belongs to: labels[0] is label0, and so
    // on up to labels[9].
    labels = new String[]{label0, label1, label2, label3, label4, label5, label6, label7, label8, label9};

    for (int i = 0; i < binaryStrings.length; ++i) {
      // Every index's binary digits go through one shared format, and any spaces that format
      // produces become '0'; the format string is rebuilt on each of the 256 passes.
      binaryStrings[i] = String.format(TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 0x4d8a)), Integer.toBinaryString(i)).replace(' ', '0');
    }

    // Index 0 is the empty name; flagName already returns early when the flags are zero, so this
    // entry matters only to code that reads the table directly.
    flagNames[0] = "";
    short flag1Key = (short) (KeyProviderB.getKey() ^ 0xffffc023);
    int[] flag1Chars = new int["".length()];
    CharCursor flag1Cursor = new CharCursor("");
    int flag1Length = 0;
    while (flag1Cursor.hasNext()) {
      int c = flag1Cursor.next();
      CharShifter shifter = CharShifter.forChar(c);
      int index = shifter.toIndex(c);
      short[] table = ShiftTable.VALUES;
      flag1Chars[flag1Length] = shifter.fromIndex(index - (table[flag1Length % table.length] ^ flag1Key + flag1Length));
      flag1Length++;
    }
    flagNames[1] = new String(flag1Chars, 0, flag1Length);
    // bits lists the base flags that get combined below; since it holds only bit 1, the loops
    // produce names for 1 | 8 = 9 and, further down, for 5, 13, 33, 41, 37 and 45.
    int[] bits = {1};
    short flag8Key = (short) (SeedState.getSeed() ^ 0xffffc4ad);
    short flag8Offset = (short) (SeedState.getSeed() ^ 0xfffff6b3);
    int[] flag8Chars = new int["".length()];
    CharCursor flag8Cursor = new CharCursor("");
    int flag8Length = 0;
    while (flag8Cursor.hasNext()) {
      int c = flag8Cursor.next();
      CharShifter shifter = CharShifter.forChar(c);
      flag8Chars[flag8Length] = shifter.fromIndex(shifter.toIndex(c) - (flag8Key + flag8Length) + flag8Offset);
      flag8Length++;
    }
    flagNames[8] = new String(flag8Chars, 0, flag8Length);

    // Text appended to every name that carries bit 8
    short suffixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x18cf);
    short suffixOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1cda);
    int[] suffixChars = new int["".length()];
    CharCursor suffixCursor = new CharCursor("");
    int suffixLength = 0;
    while (suffixCursor.hasNext()) {
      int c = suffixCursor.next();
      CharShifter shifter = CharShifter.forChar(c);
      suffixChars[suffixLength] = shifter.fromIndex(suffixKey + suffixLength + shifter.toIndex(c) + suffixOffset);
      suffixLength++;
    }
    String s2 = new String(suffixChars, 0, suffixLength);
    // For bit 1, p = 1 | 8 = 9, so flagNames[9] is the bit-1 name followed by the suffix.
    for (int bit : bits) {
      int p = bit | 8;
      flagNames[p] = flagNames[bit] + s2;
    }

    // Indices 4, 32 and 36 get their own names directly, so 36 is not assembled from 4 and 32.
    flagNames[4] = TextTools.decryptString("", (short) (KeyProviderI.getKey() ^ 0xffffa4c1));
    flagNames[32] = CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 0x48b2));
    flagNames[36] = AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKey() ^ 0xffff9df5));

    int[] flags = {4, 32, 36};
    for (int flag : flags) {
      for (int bit : bits) {
        // For flag 32, p = 1 | 32 = 33 holds the bit-1 name followed by the flag-32 name, and p |=
        // 8 then gives 41, which is the same text plus the suffix.
        int p = bit | flag;
        flagNames[p] = flagNames[bit] + "" + flagNames[flag];
        p |= 8;
        flagNames[p] = flagNames[bit] + "" + flagNames[flag] + s2;
      }
    }

    // Any combination without its own name falls back to the binary form.
    for (int i = 0; i < flagNames.length; ++i) {
      // This pass must run after every named entry and after binaryStrings is filled; index 2, for
      // example, has no name of its own and becomes binaryStrings[2].
      if (flagNames[i] == null) {
        flagNames[i] = binaryStrings[i];
      }
    }

  }

  /**
   * Create a new formatted log message.
   *
   * @param verbose verbose logging
   * @param line    line in the source
   * @param column  column in the source
   * @param level   level
   * @param flags   flags
   */
  public static String formatLog(boolean verbose, int line, int column,
                                 byte level, byte flags) {
    // Levels below labels.length, which is ten here, read the table; any higher level goes through
    // a format that receives the level number.
    String lab = level < labels.length ?
            labels[level] : String.format(TextTools.decodeTripleShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1672)), level);
    String flag = flagName(level, flags);
    String mode;
    // The mode text depends only on verbose and is rebuilt on every call.
    if (verbose) {
      short verboseKey = (short) (KeyProviderI.getKey() ^ 0xffffad72);
      int[] verboseChars = new int["".length()];
      CharCursor verboseCursor = new CharCursor("");
      int verboseLength = 0;
      while (verboseCursor.hasNext()) {
        int c = verboseCursor.next();
        CharShifter shifter = CharShifter.forChar(c);
        verboseChars[verboseLength] = shifter.fromIndex((verboseKey ^ verboseLength) + shifter.toIndex(c));
        verboseLength++;
      }
      mode = new String(verboseChars, 0, verboseLength);
    } else {
      short briefKey = (short) (SecureRandomSource.getSeedInt() ^ 0x466e);
      short briefStep = (short) (SecureRandomSource.getSeedInt() ^ 0x70c8);
      int[] briefChars = new int["".length()];
      CharCursor briefCursor = new CharCursor("");
      int briefLength = 0;
      while (briefCursor.hasNext()) {
        int c = briefCursor.next();
        CharShifter shifter = CharShifter.forChar(c);
        int index = shifter.toIndex(c);
        short[] table = ShiftTable.VALUES;
        briefChars[briefLength] = shifter.fromIndex((table[briefLength % table.length] ^ briefKey + briefKey + briefLength * briefStep) + index);
        briefLength++;
      }
      mode = new String(briefChars, 0, briefLength);
    }
    short formatKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1ce);
    short formatStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0xb48);
    int[] formatChars = new int["".length()];
    CharCursor formatCursor = new CharCursor("");
    int formatLength = 0;
    while (formatCursor.hasNext()) {
      int c = formatCursor.next();
      CharShifter shifter = CharShifter.forChar(c);
      formatChars[formatLength] = shifter.fromIndex((formatLength * formatStep ^ formatKey) + shifter.toIndex(c));
      formatLength++;
    }
    // The format receives mode, line, column, label and flag text in that order, so its
    // placeholders must match that order and those types.
    return String.format(new String(formatChars, 0, formatLength),
            mode, line, column, lab, flag);
  }

  /**
   * Returns the flag text for a level: empty when no flag is set, otherwise either the raw binary
   * rendering or a name from the combination table, possibly altered for level 5 or 0.
   */
  public static String flagName(byte level, byte flags) {
    // Flags are not printed if none are set
    if (flags == 0) {
      return "";
    }

    // Levels 2, 3, 7 and 8 always show raw bits; levels 4 and 6 show raw bits too, except for the
    // single value 1, which gets its own text.
    switch (level) {
      case 2:
        // Fall through
      case 3:
      case 7:
      case 8:
        // flags & 0xff maps a negative byte to 128..255, so the index always stays inside
        // binaryStrings.
        return binaryStrings[flags & 0xff];

      case 4:
      case 6:
        if (flags == 0x1) {
          return StringDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x37bf), (short) (SecureRandomSource2.getFallbackInt() ^ 0x10cc));
        } else {
          return binaryStrings[flags & 0xff];
        }
    }

    // Levels not listed in the switch arrive here. The test uses flags & 0xff, so a negative byte
    // such as -1 (255) fails it and uses binaryStrings; only 0..63 reach flagNames, where a value
    // of 5, for example, yields the bit-1 name followed by the bit-4 name.
    String flagString = (flags & 0xff) < flagNames.length ? flagNames[flags] : binaryStrings[flags & 0xff];

    // For level 5 with bit 4 set, one piece of text in the result is swapped for another;
    // String.replace changes every occurrence.
    if (level == 5 && (flags & 4) != 0) {
      flagString = flagString.replace(CryptoUtil2.decodeObfCode("", (short) (KeyProviderI.getKey() ^ 0xffffd7dc), (short) (KeyProviderI.getKey() ^ 0xffffe246)), ReflectionUtil2.decodeLookup("", (short) (RandomSource.nextInt2() ^ 0x3021)));
    }

    // Level 0 with bit 0x20 set gets a similar substitution of its own.
    if (level == 0 && (flags & 0x20) != 0) {
      flagString = flagString.replace(CryptoUtil.decode("",
              (short) (SecureRandomSource2.getFallbackInt() ^ 0x221c), (short) (SecureRandomSource2.getFallbackInt() ^ 0x1f47)),
              CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x24bb)));
    }

    return flagString;
  }

}
