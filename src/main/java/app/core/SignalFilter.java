/*
 * Smooths each Bluetooth device's signal readings with its own ScalarFilter. The window is 10000
 * ms for nearable packets and 5000 ms for all others. Devices not seen for more than 30000 ms are
 * dropped by pruning, which filterSignal triggers itself once more than 30000 ms of timestamps
 * have passed since the last prune. A feature flag can bypass filtering entirely.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalFilter {
    public static final long BASE_WINDOW_MS = 5000;
    public static final long EXPIRY_MS = 30000;
    public static final long NEARABLE_WINDOW_MS = 10000;
    public Context context;
    public Long lastPruneTime;
    public Map<BluetoothDevice, DeviceState> deviceStates = new ConcurrentHashMap<>();

    public SignalFilter(Context context) {
        this.context = context;
    }

    public int filterSignal(BluetoothDevice bluetoothDevice, int signal, long timestamp, PacketType packetType) {
        // With the flag set, the raw signal is returned and no device state is created or pruned.
        if (FeatureFlags.DISABLE_SIGNAL_FILTERING.isSet(this.context)) {
            return signal;
        }
        DeviceState state = this.deviceStates.get(bluetoothDevice);
        if (state == null) {
            state = new DeviceState(null);
            state.filter = new ScalarFilter(packetType == PacketType.NEARABLE ? 10000L : BASE_WINDOW_MS);
            this.deviceStates.put(bluetoothDevice, state);
        }
        state.lastSeen = timestamp;
        // Example: if the last prune was at 10000, a reading at 40001 is more than 30000 later, so
        // pruning runs and lastPruneTime becomes 40001. The very first call always prunes.
        if (this.lastPruneTime == null || timestamp - this.lastPruneTime.longValue() > EXPIRY_MS) {
            pruneStaleDevices(timestamp);
            this.lastPruneTime = Long.valueOf(timestamp);
        }
        return state.filter.apply(signal, timestamp);
    }

    public int adjustRssi(BluetoothDevice bluetoothDevice, int signal, long timestamp, PacketType packetType) {
        return filterSignal(bluetoothDevice, signal, timestamp, packetType);
    }

    private void pruneStaleDevices(long timestamp) {
        HashSet hashSet = new HashSet();
        for (Map.Entry<BluetoothDevice, DeviceState> entry : this.deviceStates.entrySet()) {
            // Stale keys are collected first and removed afterwards. A device must be more than
            // 30000 ms past lastSeen, so a gap of exactly 30000 keeps it.
            if (timestamp - entry.getValue().lastSeen > EXPIRY_MS) {
                hashSet.add(entry.getKey());
            }
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            this.deviceStates.remove((BluetoothDevice) it.next());
        }
    }
}
