/*
 * Post-processes Bluetooth scan results in software when the hardware or settings leave filtering,
 * deduplication or batching to the app. Results enter through addDevice one at a time, or through
 * reportDevices as a list, and leave through the ItemChangeCallback listener. The constructor
 * fixes which modes apply and, in batch mode, posts flushTask on the handler; flush hands the
 * pending batch to the listener. The lock guards the pending list, the address set and the address
 * map, which stop clears after removing every callback queued on the handler.
 */
package app.core;

import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanBatcher {

    public final Runnable flushTask = new FlushRunnable(this);

    public final Runnable timeoutTask = new ExpiryChecker(this);

    public final Handler handler;
    public final Object lock = new Object();
    // Devices collected in batch mode until the next flush.
    public final List<BeaconData> pendingDevices = new ArrayList<>();
    // Addresses of pending devices, used for deduplication.
    public final Set<String> pendingAddresses = new HashSet<>();
    /**
     * Latest result per address in dedup mode; tells a first sighting from a repeat and shows
     * whether the map was empty.
     */
    public final Map<String, BeaconData> devicesByAddress = new HashMap<>();
    public final List<ScanFilter2> filters;

    public final boolean filterEnabled;
    public final boolean useDedup;
    public final boolean batchMode;

    public final ItemChangeCallback listener;
    public final ScanConfig settings;

    /**
     * Checked by flush, addDevice and reportDevices, which then return without notifying the
     * listener.
     */
    public boolean stopped;

    /**
     * Both this accessor and getDevices return the same devicesByAddress map.
     */
    public static Map getDevicesByAddress(ScanBatcher batcher) {
        return batcher.devicesByAddress;
    }

    public static Map getDevices(ScanBatcher batcher) {
        return batcher.devicesByAddress;
    }

    public static Object getLock(ScanBatcher batcher) {
        return batcher.lock;
    }

    public static boolean isStopped(ScanBatcher batcher) {
        return batcher.stopped;
    }

    public ScanBatcher(
            boolean supportsBleBatching,
            boolean supportsHwFilter,
            List<ScanFilter2> filters,
            ScanConfig settings,
            ItemChangeCallback listener,
            Handler handler) {
        this.filters = Collections.unmodifiableList(filters);
        this.settings = settings;
        this.listener = listener;
        this.handler = handler;
        this.stopped = false;

        boolean supportsMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Software dedup applies unless mode is 1, and on API 23 and later only when hardware
        // callback types are not requested.
        this.useDedup =
                settings.getMode() != 1 &&
                (!supportsMarshmallow || !settings.useHardwareCallbackTypesIfSupported());

        boolean hasFilter = !filters.isEmpty();
        // filterEnabled governs reportDevices only; addDevice filters whenever the filter list is
        // non-empty.
        this.filterEnabled = hasFilter && (!supportsHwFilter || !settings.useHardwareFilteringIfSupported());

        // Batching is done here only if the hardware does not handle it
        long timeout = settings.getTimeout();
        // E.g. timeout 5000 on a device without BLE batching gives batchMode true and a first
        // flush posted 5000 ms later; timeout 0 disables batching.
        this.batchMode = (timeout > 0) && (!supportsBleBatching || !settings.useHardwareBatchingIfSupported());
        if (batchMode) {
            handler.postDelayed(flushTask, timeout);
        }
    }
    
    public void stop() {
        stopped = true;
        // Passing null removes every pending callback and message on this handler, including
        // flushTask and timeoutTask.
        handler.removeCallbacksAndMessages(null);
        synchronized (lock) {
            pendingDevices.clear();
            pendingAddresses.clear();
            devicesByAddress.clear();
        }
    }
    
    public void flush() {
        // Outside batch mode, or after stop, nothing is delivered.
        if (!batchMode || stopped)
            return;
        synchronized (lock) {
            // A copy is sent so clearing pendingDevices afterwards does not empty the list the
            // listener received.
            listener.onBatchAdded(new ArrayList<BeaconData>(pendingDevices));
            pendingDevices.clear();
            pendingAddresses.clear();
        }
    }

    public void addDevice(int callbackType, BeaconData badge) {
        if (stopped || !filters.isEmpty() && !matchesFilters(badge))
            return;

        String address = badge.getDevice().getAddress();
        // Each result takes exactly one branch: dedup first, then batching, then immediate
        // delivery.
        if (useDedup) {
            boolean wasEmpty;
            BeaconData existed;
            
            synchronized (lock) {
                wasEmpty = devicesByAddress.isEmpty();
                // put returns the previous value, so existed is null only for an address not seen
                // since the map was last cleared.
                existed = devicesByAddress.put(address, badge);
            }
            // Mode bit 2 reports first sightings with callback type 2; e.g. mode 6 sets both bit 2
            // and bit 4.
            if (existed == null
                    && (settings.getMode() & 2) > 0) {
                listener.onItemChanged(2, badge);
            }
            // Mode bit 4 arms timeoutTask for getDelay() when the first device enters an empty
            // map, replacing any earlier posting.
            if (wasEmpty && (settings.getMode() & 4) > 0) {
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, settings.getDelay());
            }
        } else if (batchMode) {
            // batch mode: keep each address once until the next flush
            synchronized (lock) {
                if (!pendingAddresses.contains(address)) {
                    pendingDevices.add(badge);
                    pendingAddresses.add(address);
                }
            }
        } else {
            // otherwise notify devices immediately
            listener.onItemChanged(callbackType, badge);
        }
    }

    /**
     * Lists bypass dedup and batching and go straight to onBatchAdded, filtered first when
     * filterEnabled.
     */
    public void reportDevices(List<BeaconData> devices) {
        if (stopped)
            return;

        if (filterEnabled) {
            List<BeaconData> filtered = new ArrayList<>();
            for (BeaconData x : devices) {
                if (!matchesFilters(x)) 
                    continue;
                filtered.add(x);
            }
            devices = filtered;
        }

        listener.onBatchAdded(devices);
    }

    /**
     * Passes the code to onItemRemoved without checking stopped.
     */
    public void reportError(int code) {
        listener.onItemRemoved(code);
    }
    
    /**
     * A result passes if any single filter matches; an empty list matches nothing, so callers
     * check emptiness first.
     */
    private boolean matchesFilters(BeaconData s) {
        for (ScanFilter2 x : filters) {
            if (x.matches(s)) {
                return true;
            }
        }
        return false;
    }
}
