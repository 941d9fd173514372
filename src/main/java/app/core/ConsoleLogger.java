/*
 * Writes log records to standard output as one line per call: a prefix, the level, a separator and
 * then the message. Both the prefix and the separator are built at call time from seed values,
 * using either a helper or a per-code-point shift loop. logThrown writes the same kind of line and
 * then prints the stack trace to the same stream.
 */
package app.core;

import java.io.PrintStream;
import java.util.logging.Level;

public class ConsoleLogger implements LogSink3 {
   @Override
   public void log(Level level, String message) {
      PrintStream out = System.out;
      // The prefix comes first and the level follows it, so every line starts the same way before
      // the level name.
      StringBuilder builder = new StringBuilder()
         .append(
            CipherReflectionUtil.decodeStringWithOffset(
               "", (short)(SecureRandomSource.getSeedInt() ^ 0x5fc), (short)(SecureRandomSource.getSeedInt() ^ 0x723)
            )
         )
         .append(level);
      short seedA = (short)(RandomSource.nextInt2() ^ 0x6cda);
      short seedB = (short)(RandomSource.nextInt2() ^ 0x2ac7);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // Each output code point is the input offset plus the position plus both seeds.
         codePoints[index] = codec.toChar(seedA + index + codec.offset(codePoint) + seedB);
         ++index;
      }

      // The whole line is assembled before a single println, so the parts of one record are
      // written in one call.
      out.println(builder.append(new String(codePoints, 0, index)).append(message).toString());
   }

   @Override
   public void logThrown(Level level, String message, Throwable error) {
      PrintStream out = System.out;
      StringBuilder builder = new StringBuilder()
         .append(Utils2.decodeOffset("", (short)(KeyProviderI.getKey() ^ 0xffffb915)))
         .append(level);
      short seed = (short)(KeySource.key() ^ 0xffff8a65);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // Unlike log, this uses one seed: offset plus seed plus position.
         codePoints[index] = codec.toChar(seed + index + codec.offset(codePoint));
         ++index;
      }

      out.println(builder.append(new String(codePoints, 0, index)).append(message).toString());
      // The trace goes to System.out after the message line, so it directly follows its record and
      // not the standard error stream.
      error.printStackTrace(System.out);
   }
}
