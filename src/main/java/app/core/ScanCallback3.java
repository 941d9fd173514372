package app.core;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The scan of one monitoring pending intent: filters, dedups and batches the results that the
 * system delivers, and hands them to the app through the pending intent.
 */
public class ScanCallback3 extends ScanBatcher {
    public final ScanIntentSender contextHolder;

    public ScanCallback3(boolean supportsBleBatching, boolean supportsHwFilter, List<ScanFilter2> filters,
                         ScanConfig settings, PendingIntent callbackIntent) {
        this(supportsBleBatching, supportsHwFilter, filters, settings, new ScanIntentSender(callbackIntent));
    }

    private ScanCallback3(boolean supportsBleBatching, boolean supportsHwFilter, List<ScanFilter2> filters,
                          ScanConfig settings, ScanIntentSender sender) {
        super(supportsBleBatching, supportsHwFilter, filters, settings, sender, new Handler(Looper.getMainLooper()));
        this.contextHolder = sender;
    }

    public void onScanResult(int callbackType, BeaconData result) {
        addDevice(callbackType, result);
    }

    public void onBatchScanResults(List<BeaconData> results) {
        reportDevices(results);
    }

    public void onScanFailed(int errorCode) {
        reportError(errorCode);
    }
}
