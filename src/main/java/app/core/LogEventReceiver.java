package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hears the log broadcasts of a device's firmware update and hands each one to the {@link LogSink4} registered
 * for the device that it names ({@link SharedKeyRegistry#register}).
 */
public class LogEventReceiver extends BroadcastReceiver {
    /** The extras of a log broadcast: the device address, the log level and the message (hidden, blank here). */
    public static final String EXTRA_DEVICE_ADDRESS = "";
    public static final String EXTRA_LOG_LEVEL = "";
    public static final String EXTRA_LOG_MESSAGE = "";

    public final Map<String, LogSink4> listeners = new HashMap<>();

    /** Registers the sink under the device address and under its next address, as StatusReceiver does. */
    public static void registerListener(LogEventReceiver receiver, String deviceAddress, LogSink4 sink) {
        receiver.listeners.put(deviceAddress, sink);
        receiver.listeners.put(SharedKeyRegistry.decode(deviceAddress), sink);
    }

    /** Removes the sink; true if no sink is left. */
    public static boolean unregisterListener(LogEventReceiver receiver, LogSink4 sink) {
        Iterator<Map.Entry<String, LogSink4>> it = receiver.listeners.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == sink) {
                it.remove();
            }
        }
        return receiver.listeners.isEmpty();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        LogSink4 sink = this.listeners.get(deviceAddress);
        if (sink == null) {
            return;
        }
        sink.onLogEvent(deviceAddress, intent.getIntExtra(EXTRA_LOG_LEVEL, 0), intent.getStringExtra(EXTRA_LOG_MESSAGE));
    }
}
