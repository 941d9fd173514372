/*
 * Collects HTTP-style header name/value pairs in one flat list and hands the result to Headers
 * through build(). Callers can add raw lines, parsed lines, validated pairs, whole Headers objects
 * or formatted dates. set and setDate replace every earlier entry with the same name. removeAll
 * and get match names without regard to case, and get returns the newest match. Every add path
 * ends in append2, which keeps names and values strictly alternating.
 */
package app.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HeaderList {
  /**
   * Flat storage: even indexes hold names and the following odd index holds that name's value, so
   * the size is always even.
   */
  public final List<String> headers = new ArrayList<>(20);

  public HeaderList addLine(String line) {
    // Decode the embedded string the line is split on.
    short seed = (short) (XorSeed.value() ^ 0xffff9ea1);
    short step = (short) (XorSeed.value() ^ 0xffffdd11);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      int offset = shifter.toOffset(codePoint);
      short[] keys = KeyTable.KEYS;
      codePoints[count] = shifter.fromOffset((keys[count % keys.length] ^ seed + seed + count * step) + offset);
      count++;
    }
    String marker = new String(codePoints, 0, count);
    // The search starts at index 1, so a marker in the first position is not used as a split point
    // here and falls through to the startsWith branch.
    int index = line.indexOf(marker, 1);
    if (index != -1) {
      // The name is the text before the match, and the value starts one character after it.
      return append2(line.substring(0, index), line.substring(index + 1));
    } else if (line.startsWith(marker)) {
      return append2("", line.substring(1)); // Empty header name.
    } else {
      return append2("", line); // No header name.
    }
  }

  /**
   * Splits at the first separator. The name is trimmed here and the value is trimmed later by
   * append2. Both are then validated through addChecked.
   */
  public HeaderList addParsed(String line) {
    int index = line.indexOf(WebUtils.decodeStringWithXor(""
        ,(short)(XorMask.value() ^ 0x4515)));
    // A line without the separator is rejected, and the whole line is appended to the exception
    // message.
    if (index == -1) {
      throw new IllegalArgumentException(ReflectionUtil.decryptString(""
          , (short) (XorBase.value() ^ 0x35e3), (short) (XorBase.value() ^ 0x208a)) + line);
    }
    return addChecked(line.substring(0, index).trim(), line.substring(index + 1));
  }

  public HeaderList addChecked(String name, String value) {
    Headers.checkName(name);
    Headers.checkValue(value, name);
    return append2(name, value);
  }

  /**
   * Only the name is checked, so the value may contain anything that Headers.checkValue would
   * reject.
   */
  public HeaderList addUnvalidated(String name, String value) {
    Headers.checkName(name);
    return append2(name, value);
  }

  /**
   * Copies pairs in index order without validation, so names that repeat in the source are all
   * kept.
   */
  public HeaderList addAll(Headers headers) {
    for (int i = 0, size = headers.size(); i < size; i++) {
      append2(headers.name(i), headers.value(i));
    }
    return this;
  }

  public HeaderList addDate(final String name, final Date value) {
    // A non-null date is formatted by DateHelper and then goes through the same checks as any
    // other value. A null date always ends in a NullPointerException that includes the header
    // name.
    if (value != null) {
      return addChecked(name, DateHelper.formatDate(value));
    }
    StringBuilder message = new StringBuilder().append(Utils2.decodeShifted(""
        ,(short)(XorMask.value() ^ 0x56cf))).append(name);
    short key = (short) (XorSeed.value() ^ 0xffffcd7f);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      codePoints[count] = shifter.fromOffset((key ^ count) + shifter.toOffset(codePoint));
      count++;
    }
    throw new NullPointerException(message.append(new String(codePoints, 0, count)).toString());
  }

  public HeaderList setDate(String name, Date value) {
    if (value != null) {
      return set(name, DateHelper.formatDate(value));
    }
    StringBuilder message = new StringBuilder();
    short key = (short) (XorMask.value() ^ 0x46b0);
    short step = (short) (XorMask.value() ^ 0x2052);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      codePoints[count] = shifter.fromOffset((count * step ^ key) + shifter.toOffset(codePoint));
      count++;
    }
    throw new NullPointerException(message.append(new String(codePoints, 0, count)).append(name)
        .append(ReflectionUtil.decodeString(""
        ,(short)(XorSalt.value() ^ 0xffff8587))).toString());
  }

  /**
   * Only the value is trimmed, so a name keeps any surrounding spaces it is given. A null value
   * fails at trim() after the name has already been added, which leaves the list with an odd size.
   */
  public HeaderList append2(String name, String value) {
    headers.add(name);
    headers.add(value.trim());
    return this;
  }

  public HeaderList removeAll(String name) {
    for (int i = 0; i < headers.size(); i += 2) {
      if (name.equalsIgnoreCase(headers.get(i))) {
        headers.remove(i); // name
        headers.remove(i); // value
        // Both removals shift later pairs left by two, so stepping back makes the loop look at
        // this same index again. Example: with names [A, a, B], removing "a" checks index 0,
        // removes it, rechecks index 0 (now "a"), removes it, then finds "B".
        i -= 2;
      }
    }

    return this;
  }

  public HeaderList set(String name, String value) {
    // Validation runs before removeAll, so a rejected name or value leaves the existing entries
    // untouched.
    Headers.checkName(name);
    Headers.checkValue(value, name);
    removeAll(name);
    append2(name, value);
    return this;
  }

  public String get(String name) {
    // Scans backward from the last name index so the newest pair with a matching name wins. It
    // returns null when no name matches.
    for (int i = headers.size() - 2; i >= 0; i -= 2) {
      if (name.equalsIgnoreCase(headers.get(i))) {
        return headers.get(i + 1);
      }
    }
    return null;
  }

  public Headers build() {
    return new Headers(this);
  }
}
