package app.core;

import java.util.List;

/**
 * Receives the entering and leaving of the regions that monitoring watches.
 */
public interface RegionListener {
    void onEnteredRegion(Region2 region, List<ParcelableSession> beacons);

    void onExitedRegion(Region2 region);
}
