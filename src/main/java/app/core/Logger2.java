/*
 * Wraps android.util.Log with a fixed tag, a message prefix built from tags and the lowest enabled
 * level. That level is probed once in the constructor, so later changes to the tag's log level are
 * not seen. verbose and debug check the level before formatting, while info, warn, error and wtf
 * always log. Every message passes through format, which adds the prefix.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public class Logger2 {

    public final TagLogger buffer;

    public final String tag;

    public final int minLevel;

    public final String logPrefix;

    public Logger2(String name, String... tags) {
        this(name, buildPrefix(tags));
    }

    public Logger2(String name, String logPrefix) {
        this.logPrefix = logPrefix;
        tag = name;
        buffer = new TagLogger(name);

        // lowest level from VERBOSE (2) to ASSERT (7) that is enabled for the tag
        int i;
        // If no level is loggable the loop ends with i at 8; for example, a tag loggable only from
        // INFO gives minLevel 4, so verbose (2) and debug (3) are dropped.
        for (i = 2; 7 >= i && !Log.isLoggable(tag, i); i++);
        minLevel = i;
    }

    private static String buildPrefix(String... parts) {
        // With no tags the prefix is empty and messages are logged unchanged.
        if (parts.length == 0) {

            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');

        // The prefix has the form "[" plus the parts joined by the decoded separator, then "] ".
        for (String part : parts) {
            // The separator is added only once something follows '[', so none comes before the
            // first part; an empty first part also suppresses the separator before the second.
            if (sb.length() > 1) {
                // decodes the separator placed between tags
                short delta = (short)(SecureRandomSource.getSeedInt() ^ 0x3f4c);
                String arrow = ">";
                int[] cps = new int[arrow.length()];
                CodePointIterator iter = new CodePointIterator(arrow);
                int idx = 0;
                while (iter.hasNext()) {
                    int current = iter.next();
                    CharCodec codec = CharCodec.forCodePoint(current);
                    int plain = codec.keyOf(current);
                    int transformed = codec.transform(plain - (delta + delta + idx));
                    cps[idx] = transformed;
                    idx++;
                }
                String decoded = new String(cps, 0, idx);
                sb.append(decoded);
            }
            sb.append(part);
        }
        sb.append(']').append(' ');
        return sb.toString();
    }

    public String getTag() {
        return this.tag;
    }

    public boolean isLoggable(int level) {
        return this.minLevel <= level;
    }

    public void verbose(String message, Object... args) {
        if (isLoggable(2)) {
            Log.v(this.tag, format(message, args));
        }
    }

    public void verbose(String message, Throwable throwable, Object... args) {
        if (isLoggable(2)) {
            Log.v(this.tag, format(message, args), throwable);
        }
    }

    public void debug(String message, Object... args) {
        if (isLoggable(3)) {
            Log.d(this.tag, format(message, args));
        }
    }

    public void debug(String message, Throwable throwable, Object... args) {
        if (isLoggable(3)) {
            Log.d(this.tag, format(message, args), throwable);
        }
    }

    public void info(String message, Object... args) {
        Log.i(this.tag, format(message, args));
    }

    public void warn(String message, Object... args) {
        Log.w(this.tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(this.tag, format(message, args));
    }

    public void error(String message, Throwable throwable, Object... args) {
        Log.e(this.tag, format(message, args), throwable);
    }

    public void wtf(String message, Throwable throwable, Object... args) {
        Log.wtf(this.tag, format(message, args), throwable);
    }

    public void wtf(Throwable throwable) {
        Log.wtf(this.tag, throwable);
    }

    public String format(String template, Object... args) {
        String message;
        // Without arguments the template is used as is, so a '%' in a plain message is not read as
        // a format specifier.
        if (args == null || args.length <= 0) {
            message = template;
        } else {
            // Locale.US keeps number formatting the same whatever the device locale is.
            message = String.format(Locale.US, template, args);
        }
        return this.logPrefix.concat(message);
    }
}
