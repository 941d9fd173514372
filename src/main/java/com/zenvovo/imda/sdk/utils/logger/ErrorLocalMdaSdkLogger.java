/*
 * Logger for the errorLocal level that discards info messages and writes warnings, errors and
 * exceptions only to the Android log. Each method builds its tag at call time from a key source
 * value XORed with a constant. The exception path appends a built separator and the stack trace to
 * the message, then logs the combined text at error level.
 */
package com.zenvovo.imda.sdk.utils.logger;

import android.util.Log;

import core.CharCodec;
import core.CodePointIterator;
import app.core.DecodeTable;
import core.KeyProvider;
import app.core.KeySource;
import app.core.RandomSource;
import app.core.RandomState;
import core.TextDecoder;

/**
 * x(Throwable) is not overridden here, so a bare exception uses the base version, which logs the
 * trace with no message.
 */
public class ErrorLocalMdaSdkLogger extends BaseMdaSdkLogger {

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.errorLocal;
    }

    @Override
    public void i(String message) {
        // do nothing
    }

    @Override
    public void w(String message) {
        // decode the log tag
        short key = (short) (KeySource.value() ^ 0xffffb9d2);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code is shifted down by key + i, so the shift grows with position and the same
            // input code point maps differently at each index.
            codes[i] = codec.toChar(codec.codeOf(codePoint) - (key + i));
            i++;
        }
        Log.w(new String(codes, 0, i), message);
    }

    @Override
    public void e(String message) {
        // Both decoder keys come from one KeyProvider value XORed with different constants; only
        // the tag is built, and the message is passed through unchanged.
        Log.e(TextDecoder.decode("", (short) (KeyProvider.value() ^ 0x7f6b), (short) (KeyProvider.value() ^ 0x3aaf)), message);
    }

    @Override
    public void x(String message, Throwable e) {
        StringBuilder builder = new StringBuilder().append(message);
        // decode the separator between message and stack trace
        short key = (short) (RandomSource.value() ^ 0x76f6);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the index enters by XOR rather than addition, and (key ^ i) is added to the
            // code.
            codes[i] = codec.toChar((key ^ i) + codec.codeOf(codePoint));
            i++;
        }
        // Message, separator and trace are joined in that order, so a single Log.e entry carries
        // the whole report.
        String errorMessage = builder.append(new String(codes, 0, i)).append(getStackTraceAsString(e)).toString();
        // decode the log tag
        short tagKey = (short) (RandomState.value() ^ 0xffffea0b);
        // tagKey and step both derive from the same RandomState value, and step scales the index
        // in the tag loop.
        short step = (short) (RandomState.value() ^ 0xffffd2e3);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int i1 = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.codeOf(codePoint);
            short[] table = DecodeTable.table;
            // With + binding tighter than ^, each offset is table[i1 % len] ^ (2 * tagKey + i1 *
            // step), added to the code. For example, at i1 = 0 it is table[0] ^ (2 * tagKey).
            tagCodes[i1] = codec.toChar((table[i1 % table.length] ^ tagKey + tagKey + i1 * step) + code);
            i1++;
        }
        Log.e(new String(tagCodes, 0, i1), errorMessage);
    }
}
