package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Ends the address scan of a {@link BleAddressScanner} that found nothing within its time: the
 * scan then resolves to no address.
 */
public class ScanWatcher implements Runnable {
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);

    public final BleAddressScanner scanner;

    public ScanWatcher(BleAddressScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        Object lock = BleAddressScanner.getLock(this.scanner);
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        synchronized (lock) {
            try {
                long left;
                while (!BleAddressScanner.isFound(this.scanner) && (left = deadline - System.currentTimeMillis()) > 0) {
                    lock.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!BleAddressScanner.isFound(this.scanner)) {
                BleAddressScanner.setMatchedAddress(this.scanner, null);
                this.scanner.found = true;
                lock.notifyAll();
            }
        }
    }
}
