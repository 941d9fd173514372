/*
 * Keeps the subset of scan results that pass its region filter, refilled by setFilteredResults and
 * sorted on read.
 */
package app.core;

import android.os.Messenger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the scan results that match a region filter, along with a Messenger.
 * Equality and hash code depend on the filter only.
 */
public class ScanResultList {
    public final List<ParcelableSession> results;
    public final Region2 filter;
    public final Messenger messenger;
    /**
     * One shared comparator instance used for every sort.
     */
    public static final Comparator<ParcelableSession> ORDER_COMPARATOR = new ItemComparator();

    public ScanResultList(Region2 r, Messenger messenger) {
        this.filter = r;
        this.messenger = messenger;
        this.results = new ArrayList<>();
    }

    /**
     * Sorts the live list in place on every call and returns that same mutable list, not a copy,
     * so callers see later refills.
     */
    public final Collection<ParcelableSession> sortedResults() {
        Collections.sort(this.results, ORDER_COMPARATOR);
        return this.results;
    }

    public final Collection<ParcelableSession> getSessions() {
        return sortedResults();
    }

    /**
     * Clearing first makes each call replace the earlier matches rather than add to them.
     */
    public final void setFilteredResults(final Collection<ParcelableSession> allResults) {
        results.clear();
        for (ParcelableSession result : allResults) {
            if (BeaconParser.matchesFilter(result, filter)) {
                results.add(result);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a ScanResultList even with
        // the same filter.
        if (o == null || getClass() != o.getClass()) return false;

        ScanResultList that = (ScanResultList) o;
        return filter != null
            ? filter.equals(that.filter)
            : that.filter == null;
    }

    @Override
    public int hashCode() {
        return filter != null ? filter.hashCode() : 0;
    }
}
