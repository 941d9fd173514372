/*
 * Logger for the full level: each call writes to the Android log first and then forwards to the
 * MdaSdkCore singleton with a matching severity. Because the local write comes first, a failure in
 * the core call still leaves the Android entry in place, and that failure propagates to the
 * caller. The exception paths build a separator and a tag inline. Only the Android log receives
 * the combined message and trace.
 */
package com.zenvovo.imda.sdk.utils.logger;

import android.util.Log;

import com.zenvovo.imda.sdk.client.MdaSdkCore;
import com.zenvovo.imda.sdk.common.MdaLogSeverity;

import core.CharCodec;
import core.CodePointIterator;
import app.core.DecodeTable;
import core.KeyProvider;
import app.core.KeySource;
import core.KeyState;
import core.MessageDecoder;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.SeedState;
import core.StringDecoder;
import core.ValueDecoder;

public class FullMdaSdkLogger extends BaseMdaSdkLogger {

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.full;
    }

    @Override
    public void i(final String message) {
        android.util.Log.i(StringDecoder.decode("", (short) (KeyState.value() ^ 0xffffa893)), message);
        // Info messages reach the core unchanged, with info severity.
        MdaSdkCore.getInstance().log(MdaLogSeverity.info, message);
    }

    @Override
    public void w(String message) {
        android.util.Log.w(MessageDecoder.decode("", (short) (KeySource.value() ^ 0xfffff9d9), (short) (KeySource.value() ^ 0xfffff68c)), message);
        MdaSdkCore.getInstance().log(MdaLogSeverity.warning, message);
    }

    @Override
    public void e(String message) {
        android.util.Log.e(ValueDecoder.decode("", (short) (RandomState.value() ^ 0xffffffe0), (short) (RandomState.value() ^ 0xffffd0ff)), message);
        MdaSdkCore.getInstance().log(MdaLogSeverity.error, message);
    }

    @Override
    public void x(final String message, final Throwable e) {
        StringBuilder builder = new StringBuilder().append(message);
        // decode the separator between message and stack trace
        short key = (short) (KeyProvider.value() ^ 0x1ea2);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each separator code is reduced by (key ^ i).
            codes[i] = codec.toChar(codec.codeOf(codePoint) - (key ^ i));
            i++;
        }
        final String errorMessage = builder.append(new String(codes, 0, i)).append(getStackTraceAsString(e)).toString();
        // decode the log tag
        short tagKey = (short) (RandomSource.value() ^ 0x7487);
        short step = (short) (RandomSource.value() ^ 0x2933);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int i1 = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.codeOf(codePoint);
            short[] table = DecodeTable.table;
            // Since + binds tighter than ^, each offset is table[i1 % len] ^ (i1 * step + tagKey),
            // subtracted from the code.
            tagCodes[i1] = codec.toChar(code - (table[i1 % table.length] ^ i1 * step + tagKey));
            i1++;
        }
        android.util.Log.e(new String(tagCodes, 0, i1), errorMessage);
        // The core receives only the original message, not the separator and trace, and it is
        // tagged with exception severity.
        MdaSdkCore.getInstance().log(MdaLogSeverity.exception, message);
    }

    /**
     * The MdaSdkLogger facade routes its x(Throwable) to x(message, e), so this overload runs only
     * when called on the instance directly.
     */
    @Override
    public void x(final Throwable e) {
        String stackTrace = getStackTraceAsString(e);
        // decode the log tag
        short key = (short) (SeedState.value() ^ 0xfa1);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code is reduced by key + i.
            codes[i] = codec.toChar(codec.codeOf(codePoint) - (key + i));
            i++;
        }
        android.util.Log.e(new String(codes, 0, i), stackTrace);
        // Unlike x(message, e), the core here receives the full stack trace as its message.
        MdaSdkCore.getInstance().log(MdaLogSeverity.exception, stackTrace);
    }
}
