/*
 * Keeps one process-wide LogEventReceiver in a static field, registering it with the platform on
 * first use and attaching sinks to it by id. unregister detaches a sink and, when LogEventReceiver
 * reports true, unregisters the receiver and clears the field, so the next register creates a new
 * one. It also derives the next key string by incrementing the numeric tail of a given key.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class SharedKeyRegistry {
    public static StatusReceiver sharedHandler;
    public static LogEventReceiver receiver;

    public static void init(Context container, LogSink4 owner) {
    }

    public static void onEvent(Context container, LogHandle store) {
    }

    public static void onCancel(Context context, LogHandle lock) {
    }

    public static void onMessage(Context context, LogHandle lock, String timeout) {
    }

    public static String decode(String key) {
        // Delegates to nextKey, so its input rules and exceptions apply here too.
        return SharedKeyRegistry.nextKey(key);
    }

    public static void register(Context container, LogSink4 sink, String id) {
        // The receiver and its filter are created and registered only while the field is null;
        // later calls just add the sink.
        if (receiver == null) {
            receiver = new LogEventReceiver();
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(TextTools.unmaskPair("",
                    (short) (KeySource.key() ^ 0xffff9d19),
                    (short) (KeySource.key() ^ 0xffffb1f9)));
            ContextCompat.registerReceiver(container, receiver, filter2, ContextCompat.RECEIVER_EXPORTED);
        }
       // Runs on every call, whether or not the receiver was just created.
       LogEventReceiver.registerListener(receiver, id, sink);
    }

    public static void unregister(Context container, LogSink4 sink) {
        if (receiver != null) {
            // The receiver is dropped only when unregisterListener returns true; otherwise it
            // stays registered.
            if (LogEventReceiver.unregisterListener( receiver, sink)) {
                container.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    // keeps the first 15 characters and replaces the hex tail with its value plus one, wrapped to a byte
    public static String nextKey(String key) {
        // The key needs at least 15 characters or substring throws; a tail that is empty or not
        // hex makes parseInt throw NumberFormatException.
        String prefix = key.substring(0, 15);
        String part = key.substring(15);
        int v = Integer.parseInt(part, 16);
        v++;
        // Masking with 0xFF wraps the count: tail 1f gives 31 + 1 = 32, while tail ff gives 256 &
        // 0xFF = 0.
        String counter2 = String.format(CipherReflectionUtil.decodeStringWithKey("",
                (short)(SecureRandomSource2.getFallbackInt() ^ 0x594e),
                (short)(SecureRandomSource2.getFallbackInt() ^ 0x33da)), v & 0xFF);
        return prefix + counter2;
    }
}
