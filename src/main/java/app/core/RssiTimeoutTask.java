package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs when the device has not answered a signal-strength read in time: tells every waiting listener that no
 * value came.
 */
public class RssiTimeoutTask implements Runnable {
    public final GattConnection2 connection;

    public RssiTimeoutTask(GattConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        GattConnection2.setRssiTimeoutTask(connection, null);
        List<ProgressListener> listeners = new ArrayList<ProgressListener>(GattConnection2.getRssiListeners(connection));
        GattConnection2.getRssiListeners(connection).clear();
        for (ProgressListener listener : listeners) {
            listener.onDone();
        }
    }
}
