package app.core;

import java.util.List;

/**
 * Receives the results of a BLE scan: one result as it comes, a batch of results, or the error
 * that stopped the scan. Each method does nothing unless overridden.
 */
public abstract class ItemChangeCallback {

    /** One result; the callback type tells whether it was first seen, seen again or lost. */
    public void onItemChanged(int callbackType, BeaconData result) {
    }

    /** The results batched since the last report. */
    public void onBatchAdded(List<BeaconData> results) {
    }

    /** The scan could not be started; the code tells why. */
    public void onItemRemoved(int errorCode) {
    }
}
