package app.core;

import android.util.Log;

/** Writes log lines to the Android log under one tag, in pieces short enough for the log to keep whole. */
public final class ChunkedLogger2 implements LogSink {
    public static final int CHUNK_SIZE = 4000;

    public final String tag;

    public ChunkedLogger2(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(String logLine) {
        int length = logLine.length();
        for (int start = 0; start < length; start += CHUNK_SIZE) {
            Log.d(tag, logLine.substring(start, Math.min(length, start + CHUNK_SIZE)));
        }
    }
}
