/*
 * Runs one scanner step: it dispatches beacons, handles the scan tick and then posts the next
 * scan, in that order.
 */
package app.core;

public class StepRunner implements Runnable {
    public final BeaconScanner2 scanner;

    public StepRunner(BeaconScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        BeaconScanner2.dispatchBeacons(this.scanner);
        BeaconScanner2.handleScanTick(this.scanner);
        BeaconScanner2.postNextScan(this.scanner);
    }
}
