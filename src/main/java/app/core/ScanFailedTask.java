package app.core;

/**
 * Hands the error that stopped a scan, on the scan's thread, to the scan that the forwarder serves.
 */
public class ScanFailedTask implements Runnable {
    public final BleScanForwarder owner;
    public final int errorCode;

    public ScanFailedTask(BleScanForwarder owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.owner.scanner.reportError(this.errorCode);
    }
}
