package app.core;

public interface ScanListener {
    void onScanStart();
    void onScanStop();

    /** The same as {@link #onScanStop()}: the scan has finished. */
    default void onFinished() {
        onScanStop();
    }
}
