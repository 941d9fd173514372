/*
 * Wraps android.util.Log with a loggable-level check and an optional prefix prepended to each
 * message. Each level has plain and throwable variants, and some take a format template with
 * arguments. Every method gates on Log.isLoggable for the tag given to the constructor, while most
 * write the line under the tag passed to the call.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

public final class TagLogger {

    public static final int SHORT_TAG_LENGTH = 15;

    public static final String NO_PREFIX = null;

    /**
     * The constructor rejects tags longer than this, passing the tag and this limit as message
     * arguments.
     */
    private static final int MAX_TAG_LENGTH = 23;


    public TagLogger(String tag) {
        this(tag, NO_PREFIX);
    }

    public TagLogger(String tag, String messagePrefix) {
        Preconditions3.checkNotNullWithMessage(tag, StringDeobfuscator.deobfuscate("", (short) (SeedState.getSeed() ^ 0x5dd7)));
        // Example: a 24-character tag fails the check below; 23 characters pass.
        boolean isTagLengthValid = tag.length() <= MAX_TAG_LENGTH;
        Preconditions3.checkArgumentFormatted(isTagLengthValid, TextUnscrambler.unscrambleWithKeys("",
                (short) (RandomState.getSeed() ^ 0xffff8571), (short) (RandomState.getSeed() ^ 0xffff9a73)),
                new Object[]{tag, MAX_TAG_LENGTH});
        this.tag = tag;
        // An empty prefix is stored as null, so prefixMessage and formatMessage only need to test
        // for null.
        this.messagePrefix = messagePrefix == null || messagePrefix.length() <= 0 ?
                NO_PREFIX : messagePrefix;
    }

    /**
     * Uses the instance tag, not the per-call tag, so the levels enabled for the constructor's tag
     * decide whether any call logs.
     */
    public final boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Example: a logger built with tag "Net" calling debug("Ui", msg) writes under "Ui" only if
     * DEBUG is loggable for "Net".
     */
    public final void debug(@NonNull String tag, @NonNull String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, prefixMessage(msg));
        }
    }

    public final void debug(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, prefixMessage(msg), tr);
        }
    }


    public final void verbose(@NonNull String tag, @NonNull String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, prefixMessage(msg));
        }
    }

    public final void verbose(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, prefixMessage(msg), tr);
        }
    }

    public final void info(@NonNull String tag, @NonNull String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, prefixMessage(msg));
        }
    }

    public final void info(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, prefixMessage(msg), tr);
        }
    }

    public final void warning(@NonNull String tag, @NonNull String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, prefixMessage(msg));
        }
    }

    public final void warning(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, prefixMessage(msg), tr);
        }
    }

    /**
     * Unlike the other variants, this writes under the instance tag rather than the tag argument;
     * the template is run through String.format first.
     */
    public final void warning(@NonNull String tag, @NonNull String msgTemplate, @NonNull Object... args) {
        if (isLoggable(Log.WARN)) {
            Log.w(this.tag, formatMessage(msgTemplate, args));
        }
    }

    public final void error(@NonNull String tag, @NonNull String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, prefixMessage(msg));
        }
    }

    public final void error(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, prefixMessage(msg), tr);
        }
    }

    public final void error(@NonNull String tag, @NonNull String msg, @NonNull Object... args) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, formatMessage(msg, args));
        }
    }

    /**
     * Gated on ASSERT; when that passes, the message goes out twice, once at error level and once
     * through Log.wtf.
     */
    public final void wtf(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isLoggable(Log.ASSERT)) {
            Log.e(tag, prefixMessage(msg), tr);
            Log.wtf(tag, prefixMessage(msg), tr);
        }
    }

    public final void infoFallback(@NonNull String tag, @NonNull String msg) {
        if (!isFallbackEnabled()) {
            return;
        }
        Log.i(tag + TextDecoder.decodeMasked("", (short) (KeySource.key() ^ 0xfffffa85)), prefixMessage(msg));
    }

    public final void infoFallbackWithThrowable(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        if (isFallbackEnabled()) {
            Log.i(tag + MaskedText.reveal("", (short) (RandomState.getSeed() ^ 0xffffedd1)), prefixMessage(msg), tr);
        }
    }

    public final boolean isFallbackEnabled() {
        return false;
    }

    @NonNull
    private String formatMessage(@NonNull String messageTemplate, @NonNull Object... args) {
        // A template whose placeholders do not match the arguments makes String.format throw, so
        // the error reaches the caller instead of being logged.
        String formattedMessage = String.format(messageTemplate, args);
        return messagePrefix == null ?
                formattedMessage : messagePrefix + formattedMessage;
    }

    @NonNull
    private String prefixMessage(@NonNull String message) {
        return messagePrefix == null ?
                message : messagePrefix + message;
    }

    public final String tag;

    public final String messagePrefix;
}
