package app.core;

/** Ends a {@link BluetoothScanner}'s scan that is still running when its time is up. */
public final class TimeoutTask implements Runnable {
    public final BluetoothScanner scanner;

    public TimeoutTask(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (BluetoothScanner.getScanning(scanner)) {
            BluetoothScanner.setLegacyMode(scanner, true);
            BluetoothScanner.finishScan(scanner);
        }
    }
}
