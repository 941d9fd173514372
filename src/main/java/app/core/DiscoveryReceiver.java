package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Ends the scan of a {@link BluetoothScanner} when the adapter's device discovery finishes. */
public final class DiscoveryReceiver extends BroadcastReceiver {
    public final BluetoothScanner scanner;

    public DiscoveryReceiver(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())
                && BluetoothScanner.getScanning(scanner)) {
            BluetoothScanner.finishScan(scanner);
        }
    }
}
