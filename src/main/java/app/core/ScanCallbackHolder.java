/*
 * Scan batcher that owns one BleScanForwarder created with this holder, exposed through
 * getScanCallback. The constructor passes all its arguments to ScanBatcher unchanged, and the
 * forwarder is created after the super constructor returns.
 */
package app.core;

import android.bluetooth.le.ScanCallback;
import android.os.Handler;

import java.util.List;

public class ScanCallbackHolder extends ScanBatcher {
    public final ScanCallback scanCallback = new BleScanForwarder(this);

    public ScanCallbackHolder(boolean useHardwareFilters, boolean batchMode, List<ScanFilter2> filters, ScanConfig settings, ItemChangeCallback callback, Handler handler) {
        super(useHardwareFilters, batchMode, filters, settings, callback, handler);
    }

    public static ScanCallback getScanCallback(ScanCallbackHolder holder) {
        return holder.scanCallback;
    }
}
