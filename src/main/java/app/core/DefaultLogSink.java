package app.core;

import android.util.Log;

/** Writes each log line to the Android log, in pieces that the log accepts. */
public class DefaultLogSink implements LogSink {
    public static final int MAX_LENGTH = 4000;

    @Override
    public void write(String logLine) {
        for (int i = 0, len = logLine.length(); i < len; i += MAX_LENGTH) {
            int end = Math.min(len, i + MAX_LENGTH);
            Log.d(HttpServiceFactory.DEFAULT_TAG, logLine.substring(i, end));
        }
    }
}
