/*
 * Gives each thread its own strict `SimpleDateFormat`, because a `SimpleDateFormat` must not be
 * shared across threads. `initialValue` runs once per thread on its first `get()`. It rebuilds the
 * pattern text code point by code point from two seeds and a key table, then fixes the locale and
 * time zone.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatHolder extends ThreadLocal<DateFormat> {
  @Override
  public DateFormat initialValue() {
    Locale locale = Locale.US;
    // Both seeds are derived from `SeedSource`, so the rebuilt pattern depends on that seed being
    // set before the first `get()` on a thread.
    short seed = (short) (SeedSource.getSeed() ^ 0x7807);
    short step = (short) (SeedSource.getSeed() ^ 0x23e3);
    // Decode the embedded pattern text.
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int index = codec.toIndex(codePoint);
      short[] key = StringKeys.table;
      codes[i] = codec.fromIndex((key[i % key.length] ^ seed + seed + i * step) + index);
      i++;
    }
    String pattern = new String(codes, 0, i);
    DateFormat format = new SimpleDateFormat(pattern, locale);
    // With lenient mode off, out-of-range fields such as a month of 13 are rejected when parsing
    // instead of rolling over.
    format.setLenient(false);
    // The time zone is taken from `DateHelper` once per thread, so a later change there does not
    // reach formats that already exist.
    format.setTimeZone(DateHelper.getTimeZone());
    return format;
  }
}
