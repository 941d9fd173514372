/*
 * Callback that logs each incoming ConnectionResult at debug level behind a run-time-built prefix,
 * then hands the event to sink.onResult together with the mode fixed at construction.
 */
package app.core;

import android.util.Log;

public final class LoggingEventSink implements Callback4 {
    public final FragmentManagerHelper sink;
    public final int mode;
    public final ApiClient config;
    public final Callback4 delegate;

    public LoggingEventSink(FragmentManagerHelper sink, int mode, ApiClient config, Callback4 delegate) {
        this.sink = sink;
        this.mode = mode;
        this.config = config;
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(ConnectionResult event) {

        String sdkTag = ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2c66));

        short prefixKey = (short) (SeedProvider.getSeed() ^ 0x4c3f);
        short prefixStep = (short) (SeedProvider.getSeed() ^ 0x61c2);
        int[] prefixChars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each prefix code point is shifted forward by (position * step) XOR key, since *
            // binds before ^.
            prefixChars[length] = mapper.toCodePoint((length * prefixStep ^ prefixKey) + mapper.toOffset(codePoint));
            length++;
        }
        String message = new String(prefixChars, 0, length) + event;
        Log.d(sdkTag, message);

        // Forwarding happens after logging, so the log line appears even if onResult throws.
        sink.onResult(event, mode);
    }
}
