/*
 * Static logging front end: each call prefixes the message with the calling class, method and
 * line, writes it to the Android log at its level, and may forward the text to a static String
 * method found by reflection. verbose and debug log only while enabled is set; the other levels
 * always log. Forwarding happens only after initReflection(true) has located the target method.
 * Tags and separators are computed at run time from seed-derived keys.
 */
package app.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

public class Logger3 {
    public static final String TAG = CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getSeed() ^ 0xffffd076), (short) (KeyProviderI.getSeed() ^ 0xffffb3c8));
    /**
     * Gates verbose and debug output only; info through wtf ignore it.
     */
    public static boolean enabled = false;
    /**
     * Static target found by initReflection; invoked with a null receiver.
     */
    public static Method logMethod;
    /**
     * Becomes true only after a successful lookup, and guards every reflective call so an unset
     * logMethod is never invoked.
     */
    public static boolean ready = false;

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public static void verbose(String m) {
        if (enabled) {
            // describeCaller reads a fixed stack depth, so it has to be called directly from a
            // public logging method like this one.
            String trace = describeCaller() + m;
            Log.v(Utils2.decodeTriple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x44af)), trace);
            invokeReflective(trace);
        }
    }

    public static void debug(String m) {
        if (enabled) {
            String trace = describeCaller() + m;
            Log.d(TextTools.decodeSingle("", (short) (KeyProviderB.getSeed() ^ 0xffffbdde)), trace);
            invokeReflective(trace);
        }
    }

    public static void info(String m) {
        String trace = describeCaller() + m;
        Log.i(TextTools.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x6735), (short) (SecureRandomSource.getSeedInt() ^ 0x7bbf)), trace);
        invokeReflective(trace);
    }

    public static void warn(String m) {
        String trace = describeCaller() + m;
        Log.w(CryptoUtil2.decodeXorString("", (short) (SeedProvider.getSeed() ^ 0x76cd)), trace);
        invokeReflective(trace);
    }

    public static void error(String m) {
        String trace = describeCaller() + m;
        // The tag is built code point by code point: CharMapper turns each into an offset, the
        // offset is moved back by the key plus the position, and the result is mapped back to a
        // code point.
        short tagKey = (short) (SeedProvider.getSeed() ^ 0xf7e);
        int[] tagChars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagChars[length] = mapper.toCodePoint(mapper.toOffset(codePoint) - (tagKey + length));
            length++;
        }
        Log.e(new String(tagChars, 0, length), trace);
        // Only the raw message is forwarded here, without the caller prefix that the Android log
        // line carries.
        invokeReflective(m);
    }

    public static void errorWithThrowable(String m, Throwable t) {
        String trace = describeCaller() + m;
        short tagKey = (short) (SecureRandomSource.getSeedInt() ^ 0x74fe);
        int[] tagChars = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Same scheme as in error, but the key is XORed with the position and added to the
            // offset.
            tagChars[tagLength] = mapper.toCodePoint((tagKey ^ tagLength) + mapper.toOffset(codePoint));
            tagLength++;
        }
        Log.e(new String(tagChars, 0, tagLength), trace, t);
        short separatorKey = (short) (KeyProviderB.getSeed() ^ 0xffff9d4c);
        short separatorStep = (short) (KeyProviderB.getSeed() ^ 0xffff9ebd);
        int[] separatorChars = new int["".length()];
        StringCursor separatorCursor = new StringCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] keys = KeyTable.KEYS;
            // Since + binds tighter than ^, each entry is KEYS[i mod table length] XOR (2 * key +
            // i * step), added to the offset; the wrapping index lets the table serve any length.
            separatorChars[separatorLength] = mapper.toCodePoint((keys[separatorLength % keys.length] ^ separatorKey + separatorKey + separatorLength * separatorStep) + offset);
            separatorLength++;
        }
        // Forwards message, separator and the full printed stack trace as one string.
        invokeReflective(m + new String(separatorChars, 0, separatorLength) + stackTraceToString(t));
    }

    public static void wtf(String m) {
        String trace = describeCaller() + m;
        Log.wtf(CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xffffae87), (short) (SeedState.getSeed() ^ 0xffffeb59)), trace);
        invokeReflective(trace);
    }

    public static void wtfWithException(String m, Exception e) {
        String trace = describeCaller() + m;
        Log.wtf(Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 0x16c6), (short) (RandomState.getSeed() ^ 0x27b7)), trace, e);
        short separatorKey = (short) (KeyProviderB.getSeed() ^ 0xfffffe06);
        int[] separatorChars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] keys = KeyTable.KEYS;
            // Same precedence as above: KEYS entry XOR (2 * key + position), added to the offset.
            separatorChars[length] = mapper.toCodePoint((keys[length % keys.length] ^ separatorKey + separatorKey + length) + offset);
            length++;
        }
        invokeReflective(trace + new String(separatorChars, 0, length) + stackTraceToString(e));
    }

    public static String describeCaller() {
        StackTraceElement[] traceArray = Thread.currentThread().getStackTrace();

        // Index 4 is a fixed depth counted through the stack-trace call itself, describeCaller and
        // the public logging method; adding or removing a wrapper layer makes it name the wrong
        // frame, and a shallower stack throws ArrayIndexOutOfBoundsException.
        String cls = traceArray[4].getClassName();
        // A second stack capture at the same depth, so it names the same frame as cls while both
        // calls sit in this method.
        String method = Thread.currentThread().getStackTrace()[4].getMethodName();

        int l = traceArray[4].getLineNumber();
        String head = cls + CryptoUtil.decode("", (short) (KeyProviderB.getSeed() ^ 0xffffe334), (short) (KeyProviderB.getSeed() ^ 0xffffea8b)) + method;
        short lineKey = (short) (SeedProvider.getSeed() ^ 0x557f);
        int[] lineChars = new int["\r".length()];
        StringCursor cursor = new StringCursor("\r");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            lineChars[length] = mapper.toCodePoint(mapper.toOffset(codePoint) - (lineKey ^ length));
            length++;
        }
        // Result reads class, separator, method, separator, line number and a closing suffix,
        // ahead of the message text.
        return head + new String(lineChars, 0, length) + l + ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x633c), (short) (SecureRandomSource.getSeedInt() ^ 0x121a));
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        // printStackTrace includes the cause chain and suppressed exceptions.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Passing false switches forwarding off; passing true looks up the class and a public
     * one-String method on it, and any lookup failure leaves ready and logMethod as they were.
     */
    public static void initReflection(boolean useReflection) {
        if (useReflection) {
            try {
                Class<?> logClass = Class.forName(TextTools.decodeMasked("", (short) (SecureRandomSource.getSeedInt() ^ 0x4404), (short) (SecureRandomSource.getSeedInt() ^ 0x46d2)));
                short nameKey = (short) (SecureRandomSource.getSeedInt() ^ 0x6344);
                int[] nameChars = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    nameChars[length] = mapper.toCodePoint(nameKey + nameKey + length + mapper.toOffset(codePoint));
                    length++;
                }
                logMethod = logClass.getMethod(new String(nameChars, 0, length), String.class);
                ready = true;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // fallback silently
            }
        } else {
            ready = false;
        }
    }

    public static void invokeReflective(String message) {
        if (!ready) return;
        try {
            // The null receiver requires a static method; exceptions thrown here, including ones
            // from the target, are caught so they do not reach the logging caller.
            logMethod.invoke(null, message);
        } catch (Exception e) {
            // silently fail
        }
    }
}
