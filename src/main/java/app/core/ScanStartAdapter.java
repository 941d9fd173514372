/*
 * Forwards a scan-start event to the scanner's listener, ignoring the event object; getEventType
 * always reports 4.
 */
package app.core;

public final class ScanStartAdapter {

    public final BluetoothScanner scanner;

    public ScanStartAdapter(BluetoothScanner scanner ) {
        this.scanner = scanner;
    }

    public final void onStart2(ScanResult3 startEvent) {
        ScanListener listener = scanner.listener;
        listener.onScanStart();
    }

    public final int getEventType() {
        return 4;
    }
}
