/*
 * Static argument, state and thread checks that throw when a condition fails. Most fixed messages
 * are not stored as plain text; each is rebuilt code point by code point from stored text and key
 * values. In each loop, CodePointCodec maps a code point to a value, the index and one or two keys
 * are combined with it, and the result is mapped back. The thread checks compare the current
 * thread with the main looper's thread and log both threads before throwing IllegalStateException
 * with the caller's message. The constructor always throws, so the class is used only through its
 * static methods.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

public final class Preconditions5
{
    /**
     * Each code point is shifted by the index plus one key minus the other. The loop always ends
     * in a throw, never a return, so no instance can exist.
     */
    public Preconditions5() {
        final short n = (short)(KeyProvider.key() ^ 0xffff8d7e);
        final short n2 = (short)(KeyProvider.key() ^ 0xffff8d01);
        final int[] codePoints = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(n + i + codec.toValue(codePoint) - n2);
            ++i;
        }
        throw new AssertionError(new String(codePoints, 0, i));
    }
    
    /**
     * Throws IllegalArgumentException when the object is not null and returns quietly for null.
     * This is the reverse of checkArgumentNotNull, so callers must pick the one matching the
     * condition they need.
     */
    public static void checkArgumentIsNull(final Object o) {
        if (o == null) {
            return;
        }
        final short n = (short)(KeyProvider.key() ^ 0xffffe0f5);
        final short n2 = (short)(KeyProvider.key() ^ 0xffff9ee5);
        // Each message text is stored encoded and decoded code point by code point
        final int[] codePoints = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (n + i) - n2);
            ++i;
        }
        throw new IllegalArgumentException(new String(codePoints, 0, i));
    }
    
    /**
     * Returns at once for non-null input. Null leads to IllegalArgumentException, whose message is
     * rebuilt by adding twice the key plus the index to each stored value.
     */
    public static void checkArgumentNotNull(final Object o) {
        if (o != null) {
            return;
        }
        final short n = (short)(KeySource.key() ^ 0xffff92eb);
        final int[] codePoints = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(n + n + i + codec.toValue(codePoint));
            ++i;
        }
        throw new IllegalArgumentException(new String(codePoints, 0, i));
    }
    
    /**
     * Null check with a caller-supplied message. String.valueOf turns a null message into the text
     * "null" rather than failing.
     */
    public static void checkArgumentNotNullWithMessage(final Object o, final Object o2) {
        if (o == null) {
            throw new IllegalArgumentException(String.valueOf(o2));
        }
    }
    
    /**
     * Passes only on the main looper's thread. Anywhere else it logs an error naming the current
     * and main threads, then throws IllegalStateException with s. The log carries the thread
     * detail, while the exception carries only the caller's text.
     */
    public static void checkOnMainThread(final String s) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return;
        }
        final String value = String.valueOf(Thread.currentThread());
        final String value2 = String.valueOf(Looper.getMainLooper().getThread());
        // The capacity is the two thread names plus 57 for the fixed text around them. It only
        // sizes the builder, so if the fixed text is longer, the builder grows and the output is
        // unchanged.
        final StringBuilder sb = new StringBuilder(value.length() + 57 + value2.length());
        final short n = (short)(KeySource.key() ^ 0xffffbc48);
        final int[] codePoints = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (n + n + i));
            ++i;
        }
        // The message is built in this order: rebuilt text, current thread, second rebuilt text,
        // main thread, then a rebuilt ending from StringDecoder.
        final StringBuilder append = sb.append(new String(codePoints, 0, i)).append(value);
        final short n2 = (short)(KeySource.key() ^ 0xffffa65c);
        final short n3 = (short)(KeySource.key() ^ 0xfffff849);
        final int[] codePoints2 = new int["".length()];
        final CodePointIterator iterator2 = new CodePointIterator("");
        int j = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints2[j] = codec.fromValue(codec.toValue(codePoint) - (j * n3 ^ n2));
            ++j;
        }
        final String message = append.append(new String(codePoints2, 0, j)).append(value2).append(StringDecoder.decodeWithKey("", (short)(SaltSource.key() ^ 0x307b))).toString();
        // The log tag is rebuilt using a table entry picked by the index modulo the table length.
        // For example, with a 4-entry table, index 5 uses entry 1, so entries repeat once the tag
        // is longer than the table.
        final short n4 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x2f3d);
        final short n5 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x2dee);
        final int[] codePoints3 = new int["".length()];
        final CodePointIterator iterator3 = new CodePointIterator("");
        int k = 0;
        while (iterator3.hasNext()) {
            final int codePoint = iterator3.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            final int value3 = codec.toValue(codePoint);
            final short[] table = DecodeTable.table;
            codePoints3[k] = codec.fromValue(value3 - (table[k % table.length] ^ k * n5 + n4));
            ++k;
        }
        Log.e(new String(codePoints3, 0, k), message);
        // Logging does not stop the caller, so the throw here is what ends the call on the wrong
        // thread.
        throw new IllegalStateException(s);
    }
    
    /**
     * Mirror of checkOnMainThread: passes on any thread but the main one. On the main thread it
     * logs both threads and throws IllegalStateException with s.
     */
    public static void checkNotOnMainThread(final String s) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        final String value = String.valueOf(Thread.currentThread());
        final String value2 = String.valueOf(Looper.getMainLooper().getThread());
        // Builder capacity adds 56 for the fixed text here, against 57 in checkOnMainThread. Like
        // there, the figure only sizes the builder.
        final StringBuilder sb = new StringBuilder(value.length() + 56 + value2.length());
        final short n = (short)(KeyProvider.key() ^ 0xffffd830);
        final int[] codePoints = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (n + i));
            ++i;
        }
        final StringBuilder append = sb.append(new String(codePoints, 0, i)).append(value);
        // Each value of this text is shifted by the key XORed with the index, so index 0 adds the
        // key unchanged.
        final short n2 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x3d6a);
        final int[] codePoints2 = new int["".length()];
        final CodePointIterator iterator2 = new CodePointIterator("");
        int j = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints2[j] = codec.fromValue((n2 ^ j) + codec.toValue(codePoint));
            ++j;
        }
        final String string = append.append(new String(codePoints2, 0, j)).append(value2)
                .append(StringDecoder.decodeWithKeys("", (short)(MaskSource.key() ^ 0xffff91ce), (short)(MaskSource.key() ^ 0xffffe26c))).toString();
        // The tag and the ending text come from separate decoders, each with its own key source.
        Log.e(TextTools.decodeTag("", (short)(TagKeySource.key() ^ 0x6595), (short)(TagKeySource.key() ^ 0x413e)), string);
        throw new IllegalStateException(s);
    }
    
    /**
     * Bare state check: false throws IllegalStateException with no message.
     */
    public static void checkState(final boolean b) {
        if (b) {
            return;
        }
        throw new IllegalStateException();
    }
    
    /**
     * Like checkState but with a caller message; String.valueOf turns a null message into "null".
     */
    public static void checkStateWithMessage(final boolean b, final Object o) {
        if (b) {
            return;
        }
        throw new IllegalStateException(String.valueOf(o));
    }
}
