/*
 * Turns a ScanConfig into Android ScanSettings. With forSharding set, the report delay and match
 * options are always applied. Otherwise the report delay needs both offloaded batching support on
 * the adapter and batching enabled in the config, and match options need hasMatchOptions. The scan
 * mode is always set.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;

/**
 * Factory that builds BLE scan settings.
 */
public class ScanSettingsFactory extends BleScanner3
{
    @Override
    public ScanSettings buildScanSettings(BluetoothAdapter adapter, ScanConfig scanConfig, boolean forSharding) {
        // Build Android Scan Settings.
        ScanSettings.Builder builder = new ScanSettings.Builder();

        if (forSharding || (adapter.isOffloadedScanBatchingSupported() && scanConfig.isBatchingEnabled())) {
            builder.setReportDelay(scanConfig.getReportDelay());
        }

        if (forSharding || scanConfig.hasMatchOptions()) {
            builder.setCallbackType(scanConfig.getCallbackType())
                    .setMatchMode(scanConfig.getMatchMode())
                    .setNumOfMatches(scanConfig.getNumOfMatches());
        }

        builder.setScanMode(scanConfig.getScanMode());

        return builder.build();
    }
}
