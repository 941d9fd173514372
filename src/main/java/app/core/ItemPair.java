/*
 * Pairs a list of ThrottleTracker with a list of ScanResultList, storing both references exactly
 * as passed in.
 */
package app.core;

import java.util.List;

public class ItemPair {
    public final List<ThrottleTracker> primaryItems;
    public final List<ScanResultList> secondaryItems;

    public ItemPair(List<ThrottleTracker> primaryItems, List<ScanResultList> secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
