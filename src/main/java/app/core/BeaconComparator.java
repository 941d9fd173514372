package app.core;

import java.util.Comparator;

/**
 * Orders the devices that the device scanner found by signal, strongest first.
 */
public class BeaconComparator implements Comparator<ParcelableRequest> {
    public final BeaconScanner2 scanner;

    public BeaconComparator(BeaconScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public int compare(ParcelableRequest a, ParcelableRequest b) {
        return Integer.compare(b.flags, a.flags);
    }
}
