package app.core;

public interface ScanListener {
    void onScanStart();
    void onScanStop();
}
