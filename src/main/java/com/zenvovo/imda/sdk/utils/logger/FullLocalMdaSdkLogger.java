/*
 * Logger for the fullLocal level that writes info, warning, error and exception messages to the
 * Android log only. Nothing is forwarded to the SDK core. Tags are computed on every call, either
 * inline or by decoder helpers, and x joins the message, a built separator and the stack trace
 * into one error entry.
 */
package com.zenvovo.imda.sdk.utils.logger;

import android.util.Log;

import core.CharCodec;
import core.CodePointIterator;
import core.KeyState;
import core.KeyValue;
import core.LabelDecoder;
import core.NameDecoder;
import core.SeedSource;
import app.core.SeedState;
import core.TagDecoder;

/**
 * x(Throwable) is inherited from the base class, so a bare exception is logged as its trace alone.
 */
public class FullLocalMdaSdkLogger extends BaseMdaSdkLogger {

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.fullLocal;
    }

    @Override
    public void i(String message) {
        // decode the log tag
        short key = (short) (SeedSource.value() ^ 0x5b0c);
        short offset = (short) (SeedSource.value() ^ 0x51a);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // key and offset both come from one SeedSource value, and each code is shifted up by
            // key + offset + i.
            codes[i] = codec.toChar(key + i + codec.codeOf(codePoint) + offset);
            i++;
        }
        android.util.Log.i(new String(codes, 0, i), message);
    }

    @Override
    public void w(String message) {
        // Uses the single-key decoder; the tag is recomputed for each warning rather than cached.
        android.util.Log.w(TagDecoder.decode("", (short) (SeedState.value() ^ 0x42a7)), message);
    }

    @Override
    public void e(String message) {
        // Both keys derive from one KeyState value XORed with different constants.
        android.util.Log.e(LabelDecoder.decode("", (short) (KeyState.value() ^ 0xfffffe03), (short) (KeyState.value() ^ 0xffffdda7)), message);
    }

    @Override
    public void x(final String message, final Throwable e) {
        StringBuilder builder = new StringBuilder().append(message);
        // decode the separator between message and stack trace
        short key = (short) (KeyValue.value() ^ 0xffffea2e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Separator codes are shifted up by key + i.
            codes[i] = codec.toChar(key + i + codec.codeOf(codePoint));
            i++;
        }
        String errorMessage = builder.append(new String(codes, 0, i)).append(getStackTraceAsString(e)).toString();
        Log.e(NameDecoder.decode("", (short) (SeedState.value() ^ 0x5a6d)), errorMessage);
    }
}
