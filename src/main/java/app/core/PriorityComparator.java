/*
 * Orders BeaconRecords by ascending revision and, when revisions are equal, by identifier; for
 * example, revision 2 sorts before revision 5.
 */
package app.core;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        BeaconRecord b = (BeaconRecord) obj;
        BeaconRecord b2 = (BeaconRecord) obj2;
        if (b.revision == b2.revision) {
            return b.identifier.compareTo(b2.identifier);
        }
        return b.revision - b2.revision;
    }
}
