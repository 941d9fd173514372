/*
 * Provides the shared stack-trace rendering for logger implementations and a default exception
 * path. That path writes only the trace at error level, under a tag built from a key and a shared
 * table. Subclasses reuse getStackTraceAsString whenever they combine a message with a trace.
 */
package com.zenvovo.imda.sdk.utils.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import core.CharCodec;
import core.CodePointIterator;
import app.core.DecodeTable;
import app.core.KeySource;

public abstract class BaseMdaSdkLogger implements IMdaSdkLogger {
    /**
     * Writes Throwable.printStackTrace output, including any cause chain it prints, into an
     * in-memory StringWriter and returns the collected text.
     */
    public String getStackTraceAsString(Throwable e) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    @Override
    public void x(final Throwable e) {
        final String stackTrace = getStackTraceAsString(e);
        // decode the log tag
        short key = (short) (KeySource.value() ^ 0xffff9f69);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.codeOf(codePoint);
            short[] table = DecodeTable.table;
            // Because + binds tighter than ^, the offset is table[i % table.length] ^ (key + i),
            // subtracted from the code; the modulo wraps the table when the input is longer than
            // it.
            codes[i] = codec.toChar(code - (table[i % table.length] ^ key + i));
            i++;
        }
        // Only the first i entries are used, so the tag has exactly as many characters as code
        // points were read.
        Log.e(new String(codes, 0, i), stackTrace);
    }
}
