package app.core;

import android.bluetooth.BluetoothAdapter;

/** Starts a {@link BluetoothScanner}'s device discovery afresh while its scan goes on. */
public final class RestartTask implements Runnable {
    public final BluetoothScanner scanner;

    public RestartTask(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (!BluetoothScanner.getScanning(scanner)) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        BluetoothScanner.setScanning(scanner, false);
        scanner.startScan();
    }
}
