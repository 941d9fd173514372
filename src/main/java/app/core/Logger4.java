/*
 * Thin wrappers over android.util.Log, one per level. Each method decodes its own tag string at
 * call time and checks Log.isLoggable for that tag and level. It formats the message with
 * String.format only when the check passes, so disabled levels skip the formatting cost. Each
 * returns what the Log call returns, or 0 when the level is not loggable. The throwable variants
 * attach the full stack trace only when debug is also loggable for the tag; otherwise they append
 * just the throwable's string form.
 */
package app.core;

import android.util.Log;

public class Logger4 {

  /**
   * Decoded once during class initialization; the logging methods below build their own tags
   * rather than reading this field.
   */
  public static final String TAG;

  static {
    TAG = TextTools.decode("", (short) (SeedAlpha.get() ^ (0x28fa55e5 ^ 0x28fa38cf)));
  }

  /**
   * Because formatting happens after the check, a format string that does not match its arguments
   * only throws when the level is enabled.
   */
  public static int logVerbose(String message, Object... args) {
    String tag = TextTools.decodeSingle("", (short) (SeedBravo.get() ^ 0x6ef5));
    return Log.isLoggable(tag, Log.VERBOSE) ? Log.v(tag, String.format(message, args)) : 0;
  }

  public static int logDebug(String message, Object... args) {
    String tag = TextCodec.decodeTwoKey("", (short) (SeedCharlie.get() ^ 0x7e15), (short) (SeedCharlie.get() ^ 0x112d));
    return Log.isLoggable(tag, Log.DEBUG) ? Log.d(tag, String.format(message, args)) : 0;
  }

  public static int logDebug(Throwable throwable, String message, Object... args) {
    String tag = TextCipher.decode("", (short) (SeedDelta.get() ^ 0xffffce97));
    if (Log.isLoggable(tag, Log.DEBUG))
      return Log.d(tag, String.format(message, args), throwable); 
     return 0;
  }

  /**
   * Alias that logs at debug level with the same tag handling as logDebug.
   */
  public static int logMessage(String message, Object... args) {
    return logDebug(message, args);
  }

  public static int logInfo(String message, Object... args) {
    String tag = Utils2.decodeShifted("", (short) (SeedCharlie.get() ^ 0x118b));
    return Log.isLoggable(tag, Log.INFO) ? Log.i(tag, String.format(message, args)) : 0;
  }

  public static int logError(String message, Object... args) {
    String tag = StringMask.decodeTwoKey("", (short) (SeedBravo.get() ^ 0x4c41), (short) (SeedBravo.get() ^ 0x3c00));
    return Log.isLoggable(tag, Log.ERROR) ? Log.e(tag, String.format(message, args)) : 0;
  }

  public static int logError(Throwable throwable, String message, Object... args) {
    String tag = TextScrambler.decode("", (short) (SeedAlpha.get() ^ 0x2245));
    // The error level must be loggable first; the debug level then decides between the full stack
    // trace and the short text form.
    if (Log.isLoggable(tag, Log.ERROR))
      if (Log.isLoggable(tag, Log.DEBUG)) {
        return Log.e(tag, String.format(message, args), throwable);
      } else {
        // Without debug logging only the throwable's text is appended
        String formatted = String.format(message, args);
        String errorText = String.valueOf(throwable);
          // The builder is presized for the message, the throwable text and 2 extra characters; it
          // still grows if the decoded separator appended between them is longer.
          return Log.e(tag, new StringBuilder(2 + String.valueOf(formatted).length() + String.valueOf(errorText).length()).append(formatted).append(TextShifter.decodeTwoKey("", (short) (SeedBravo.get() ^ 0x473a), (short) (SeedBravo.get() ^ 0x2d75))).append(errorText).toString());
      } 
    return 0;
  }

  public static int logWarning(String message, Object... args) {
    short key1 = (short) (SeedAlpha.get() ^ 0x4dc3);
    short key2 = (short) (SeedAlpha.get() ^ 0x1112);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int n = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.of(codePoint);
      int index = codec.toIndex(codePoint);
      short[] table = KeyTable.VALUES;
      // Each tag code point is shifted by a key-table entry mixed with the two keys and its
      // position before being turned back into a character.
      codes[n] = codec.fromIndex((table[n % table.length] ^ key1 + key1 + n * key2) + index);
      n++;
    }
    String tag = new String(codes, 0, n);
    if (Log.isLoggable(tag, Log.WARN))
      return Log.w(tag, String.format(message, args)); 
    return 0;
  }

  public static int logWarning(Throwable throwable, String message, Object... args) {
    String tag = TextCipher.decodeTwoKey("", (short) (SeedEcho.get() ^ 0xffffc79a), (short) (SeedEcho.get() ^ 0xffffb1a4));
    if (Log.isLoggable(tag, Log.WARN))
      if (Log.isLoggable(tag, Log.DEBUG)) {
          return Log.w(tag, String.format(message, args), throwable);
      } else {
        // Without debug logging only the throwable's text is appended
        String formatted = String.format(message, args);
        String errorText = String.valueOf(throwable);
        // The buffer is presized as in the error variant, and here the separator string comes from
        // TextShifter.decodeTriple.
        return Log.w(tag, new StringBuilder(2 + String.valueOf(formatted).length() + String.valueOf(errorText).length()).append(formatted).append(TextShifter.decodeTriple("", (short) (SeedEcho.get() ^ 0xfffff7e0))).append(errorText).toString());
      }  
    return 0;
  }

}
