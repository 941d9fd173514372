/*
 * Comparator over ParcelableRequest that holds a BeaconScanner2 reference and reads each request's
 * flags and target.
 */
package app.core;

import java.util.Comparator;

// Orders requests by descending flags, then by the target's sort key.
public class RequestComparator implements Comparator<ParcelableRequest> {
    public final BeaconScanner2 owner;

    public RequestComparator(BeaconScanner2 scanner) {
        this.owner = scanner;
    }

    @Override
    public int compare(ParcelableRequest first, ParcelableRequest second) {
        // Flags 3 and 1 give a difference of 2, so compare returns -1 and the request with flags 3
        // sorts first; only the sign is returned, not the size of the gap.
        int difference = first.flags.intValue() - second.flags.intValue();
        if (difference < 0) {
            return 1;
        }
        if (difference > 0) {
            return -1;
        }
        return first.request.target.getSortKey().compareTo(second.request.target.getSortKey());
    }
}
